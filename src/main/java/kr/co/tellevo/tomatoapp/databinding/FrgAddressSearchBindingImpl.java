/*
 * Binds the address search screen to an AddressSearchViewModel. An overlay frame is shown only
 * while the model's isErrorPage LiveData holds true, and taps on the refresh button go to the
 * model's onClickRefresh. Setters and LiveData change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * applies only the view updates those bits cover. The constructor maps the views, creates the
 * click callback and then calls invalidateAll, so the first pass both attaches the listener and
 * sets the initial visibility.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

/**
 * Implements the callback Listener so that one click object can forward taps into
 * _internalCallbackOnClick.
 */
public class FrgAddressSearchBindingImpl extends FrgAddressSearchBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 7 of the array built by mapBindings; slots 0 to 2 are the
        // container, the bound frame and the refresh button, as the casts in the private
        // constructor show.
        sViewsWithIds = new SparseIntArray();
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
     * A single click listener, created once with source id 1 and reused on every bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public FrgAddressSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array so it covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FrgAddressSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the isErrorPage LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags these views carried, so they are left without a tag after mapping.
        this.btnRefresh.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first pass attaches the click listener, which happens only under
        // that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them; 0x4 alone still matches the 0x7
                // mask, so every binding step runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: viewModel
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass re-read isErrorPage from the new model and move the
            // LiveData observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isErrorPage LiveData registered in executeBindings; no
                // other field id is observed here.
                return onChangeViewModelIsErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsErrorPage, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting 0x1 and returning true makes the base class schedule a rebind that
                    // updates the frame's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving during the pass
        // sets new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsTrueViewVISIBLEViewModelIsFalseViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsErrorPage = null;
        kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel viewModel = mViewModel;
        boolean viewModelIsErrorPageGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isErrorPage
                    viewModelIsErrorPage = viewModel.isErrorPage;
                }
                // Called even when viewModelIsErrorPage is null, so a model swap or a null model
                // drops the observer on the old LiveData.
                updateLiveDataRegistration(0, viewModelIsErrorPage);


                // safeUnbox turns a null Boolean into false. A value of true gives VISIBLE, while
                // null, false or a null model gives GONE.
                if (viewModelIsErrorPage != null) {
                    // read viewModel.isErrorPage.getValue()
                    viewModelIsErrorPageGetValue = ViewDataBinding.safeUnbox(viewModelIsErrorPage.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsErrorPageGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.view.View.VISIBLE : android.view.View.GONE
                viewModelIsTrueViewVISIBLEViewModelIsFalseViewGONE = ((viewModelIsErrorPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done only on a full invalidation, because the listener object never changes.
            this.btnRefresh.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of bits 0x1, 0x2 or 0x4. For example, setViewModel sets 0x2, the pass
            // reads the LiveData, and the frame becomes VISIBLE when it holds true.
            this.mboundView1.setVisibility(viewModelIsTrueViewVISIBLEViewModelIsFalseViewGONE);
        }
    }
    /**
     * Receives taps from mCallback21; sourceId is not checked because 1 is the only id created.
     * mViewModel is read at tap time, so a model set after binding takes effect without a rebind,
     * and a null model makes the tap do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kr.co.tellevo.tomatoapp.viewmodel.AddressSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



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
        flag 3 (0x8L): android.view.View.GONE
        flag 4 (0x10L): android.view.View.VISIBLE
    flag mapping end*/
}
