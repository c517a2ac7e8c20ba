/*
 * Keeps the act_web views in step with a WebViewModel: it shows or hides a FrameLayout from the
 * model's isErrorPage LiveData and sends refresh-button clicks to the model's onClickRefresh.
 * Changes are kept as bits in mDirtyFlags; setViewModel, LiveData updates and invalidateAll each
 * set a bit and request a rebind, and executeBindings later takes the bits under the lock and
 * updates only the views they cover. The single LiveData is watched through local slot 0, which is
 * re-pointed on each pass so that a new model's LiveData replaces the old one.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ActWebBindingImpl extends ActWebBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 of the bindings array are found through these view ids; slots 0 to 2 are
        // filled by mapBindings without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mWebView, 3);
        sViewsWithIds.put(R.id.layoutError, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.iconStreetName, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Created in the constructor with source id 1, which comes back to _internalCallbackOnClick;
     * it is attached to the refresh button only on a pass that carries bit 0x4.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback23;

    /**
     * Walks the root tree once into an 8-slot array (indices 0 to 7), then the private constructor
     * casts each slot to its view type.
     */
    public ActWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: only isErrorPage is registered, at slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The tags are cleared once mapBindings has used them to find these views.
        this.btnRefresh.setTag(null);
        this.container.setTag(null);
        // The FrameLayout whose visibility follows isErrorPage; it has no public field, so only
        // this class changes it.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        // Must run after every field and the callback are set, because the scheduled
        // executeBindings reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value rather than ORing: 0x4 alone is enough,
                // because all three branches in executeBindings test a mask that includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending; executeBindings clears the field to 0 when it
            // takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false, so the caller
        // learns it was not accepted.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x2 is set, so the scheduled rebind reads the new one;
     * notifyPropertyChanged tells this binding's own observers that viewModel changed.
     */
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.WebViewModel ViewModel) {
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
                // Slot 0 is the only registered field and always holds isErrorPage; any other slot
                // id returns false.
                return onChangeViewModelIsErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsErrorPage, int fieldId) {
        // LiveData updates arrive with fieldId 0, so a new value sets 0x1 and returns true, which
        // makes the base class schedule a rebind.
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
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsErrorPageViewVISIBLEViewGONE = 0;
        kr.co.tellevo.tomatoapp.viewmodel.WebViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsErrorPageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsErrorPage = null;
        boolean safeUnboxViewModelIsErrorPageGetValue = false;

        // Any of 0x1, 0x2 or 0x4 means the LiveData, the model or the whole layout changed, so the
        // visibility is worked out again from scratch.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isErrorPage
                    viewModelIsErrorPage = viewModel.isErrorPage;
                }
                // Runs even when the LiveData is null, so the old model's LiveData leaves slot 0
                // when the model is cleared or swapped.
                updateLiveDataRegistration(0, viewModelIsErrorPage);


                // A missing model, LiveData or value leaves the Boolean null, and safeUnbox turns
                // null into false; for example, a null model gives false and the FrameLayout ends
                // up GONE.
                if (viewModelIsErrorPage != null) {
                    // read viewModel.isErrorPage.getValue()
                    viewModelIsErrorPageGetValue = viewModelIsErrorPage.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorPage.getValue())
                safeUnboxViewModelIsErrorPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorPageGetValue);
            // Records in the local copy which way the Boolean went: 0x10 for true, 0x8 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxViewModelIsErrorPageGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnboxViewModelIsErrorPageGetValue ? View.VISIBLE : View.GONE
                viewModelIsErrorPageViewVISIBLEViewGONE = ((safeUnboxViewModelIsErrorPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and after a
        // full invalidation, not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefresh.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // isErrorPage true gives VISIBLE; false or null gives GONE, which also takes the
            // FrameLayout out of layout.
            this.mboundView1.setVisibility(viewModelIsErrorPageViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.WebViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no model set, the click does nothing; sourceId is not checked, because only
        // callback 1 exists in this binding.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isErrorPage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(viewModel.isErrorPage.getValue()) is false
        flag 4 (0x10L): safeUnbox(viewModel.isErrorPage.getValue()) is true
    flag mapping end*/
}
