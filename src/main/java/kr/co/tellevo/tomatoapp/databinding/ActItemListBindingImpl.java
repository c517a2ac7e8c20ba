/*
 * Binds act_item_list to an ItemListViewModel: the error container is visible only while the
 * model's isErrorPage LiveData holds true, and the refresh button calls the model's
 * onClickRefresh. Bits in mDirtyFlags mark what changed: 0x1 for a new isErrorPage value, 0x2 for
 * a new model and 0x4 for a full invalidate. setViewModel, invalidateAll and the LiveData callback
 * set these bits, and executeBindings takes and clears them under the lock before updating views.
 * Each pass re-registers the LiveData as local field 0, so a replaced model or LiveData is
 * tracked.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ActItemListBindingImpl extends ActItemListBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids 3 to 7 are looked up directly. Slots 1 and 2, the error container and the refresh
        // button, have binding expressions and are located by tag, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mWebView, 3);
        sViewsWithIds.put(R.id.layoutError, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.iconStreetName, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout errorContainer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener refreshCallback;

    public ActItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the single observed slot used for isErrorPage.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.btnRefresh.setTag(null);
        this.container.setTag(null);
        // The error container lives only in this class because the base class has no field for it,
        // and only the visibility binding uses it.
        this.errorContainer = (android.widget.FrameLayout) bindings[1];
        this.errorContainer.setTag(null);
        setRootTag(root);
        // listeners
        refreshCallback = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        // invalidateAll comes after refreshCallback is created so that the first pass has a
        // listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but the 0x7 mask includes it, so the first pass attaches the
                // listener and computes the visibility.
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
        // Only BR.viewModel is accepted, and other ids return false to signal they were not
        // consumed.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.ItemListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is assigned outside the lock, and bit 0x2 then forces the next pass to read
     * isErrorPage from the new model. requestRebind schedules that pass rather than running it
     * here.
     */
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.ItemListViewModel ViewModel) {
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
                // Slot 0 is the isErrorPage LiveData registered during executeBindings.
                return onChangeViewModelIsErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsErrorPage, int fieldId) {
        // fieldId 0 signals that the LiveData value changed, so this sets 0x1 and returns true,
        // which lets the base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock preserves bits that another thread sets
            // mid-pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsErrorPage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorPageGetValue = false;
        kr.co.tellevo.tomatoapp.viewmodel.ItemListViewModel viewModel = mViewModel;
        int viewModelIsErrorPageViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsErrorPageGetValue = null;

        // Any of the three bits requires reading the error flag again and recomputing the
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isErrorPage
                    viewModelIsErrorPage = viewModel.isErrorPage;
                }
                // A null argument drops the previous registration, so an old LiveData stops
                // triggering rebinds once the model is null or replaced.
                updateLiveDataRegistration(0, viewModelIsErrorPage);


                if (viewModelIsErrorPage != null) {
                    // read viewModel.isErrorPage.getValue()
                    viewModelIsErrorPageGetValue = viewModelIsErrorPage.getValue();
                }

                // safeUnbox maps null to false. A null model or null value yields GONE, and
                // Boolean.TRUE yields VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorPageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorPageGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorPageGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorPageGetValue ? View.VISIBLE : View.GONE
            viewModelIsErrorPageViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x4 comes only from invalidateAll, so setting a new model does not reattach the
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefresh.setOnClickListener(refreshCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as the computation above, so the visibility value applied here
            // has always just been derived.
            this.errorContainer.setVisibility(viewModelIsErrorPageViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.ItemListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens, so clicks go to the current model, and they
        // are dropped while it is null. sourceId is ignored because 1 is the only callback id.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
