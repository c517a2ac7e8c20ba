/*
 * Binds a WebPopupViewModel to the act_web_popup views: the title text follows the model's
 * strTitle LiveData, and both the close button and its surrounding layout send clicks to the
 * model's onClickClose. A dirty-bit field records what changed: setViewModel sets 0x2, a strTitle
 * update sets 0x1, and invalidateAll resets it to 0x4; executeBindings takes and clears the bits
 * under the lock, re-registers the LiveData in slot 0 and rewrites only the views the bits cover.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ActWebPopupBindingImpl extends ActWebPopupBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 are found by these view ids; slots 0 to 3 are filled by mapBindings without
        // an entry here.
        sViewsWithIds.put(R.id.layoutTitle, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.mWebView, 6);
    }
    /**
     * Source id 1; attached to layoutClose.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Source id 2; attached to btnClose, and it also ends in onClickClose.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback17;

    public ActWebPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, slots 0 to 6, which the private constructor
        // casts to the view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActWebPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; strTitle takes slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.webkit.WebView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.btnClose.setTag(null);
        this.layoutClose.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvSchTitle.setTag(null);
        // Lets the root view lead back to this binding object.
        setRootTag(root);
        // listeners
        mCallback16 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        mCallback17 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 2);
        // Comes after both callbacks are built, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value; 0x4 falls inside every mask that
                // executeBindings tests, so a full pass follows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel ViewModel) {
        // Assigned before bit 0x2 is set, so the rebind sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 always holds strTitle; other slot ids return false.
                return onChangeViewModelStrTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStrTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStrTitle, int fieldId) {
        // fieldId 0 is how LiveData changes arrive; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means changes that land during this pass set fresh bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStrTitleGetValue = null;
        kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStrTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.strTitle
                    viewModelStrTitle = viewModel.strTitle;
                }
                // Re-pointing slot 0 on every pass, null included, unregisters the old model's
                // LiveData when the model is cleared or swapped.
                updateLiveDataRegistration(0, viewModelStrTitle);


                // With no model, no LiveData or no value, the title stays null.
                if (viewModelStrTitle != null) {
                    // read viewModel.strTitle.getValue()
                    viewModelStrTitleGetValue = viewModelStrTitle.getValue();
                }
        }
        // Only invalidateAll sets 0x4, so the listeners are attached once per full invalidation,
        // not on each title change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback17);
            this.layoutClose.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // repeated equal titles do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchTitle, viewModelStrTitleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.WebPopupViewModel viewModel = mViewModel;



        // The model is read into a local once before branching; with no model set, neither case
        // calls onClickClose.
        switch(sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickClose();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.strTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
