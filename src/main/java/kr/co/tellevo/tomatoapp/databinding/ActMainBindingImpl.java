/*
 * Connects the act_main views to a MainViewModel: it shows or hides the FrameLayout in binding
 * slot 1 from the view model's isErrorPage LiveData, and routes clicks on the refresh button and
 * the server info view to the view model. Changes are recorded as bits in mDirtyFlags under the
 * object lock: 0x1 when the LiveData fires, 0x2 when a new view model is set, and 0x4 on
 * invalidateAll. requestRebind later runs executeBindings, which snapshots and clears the flags
 * and applies only the updates they select. Click callbacks read mViewModel at click time, so
 * swapping the view model needs no listener change.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ActMainBindingImpl extends ActMainBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go into slots 4 to 8; slots 0 to 3 are
        // filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mWebView, 4);
        sViewsWithIds.put(R.id.layoutError, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.iconStreetName, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 9 views into an array indexed by slot, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observed-field slot, which executeBindings
        // uses for the isErrorPage LiveData at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.webkit.WebView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        // The tags used to locate these views are cleared once the views have been captured.
        this.btnRefresh.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.viewChangeServerInfo.setTag(null);
        // Marks root with this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback18 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        mCallback19 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x4 so the first executeBindings installs the click listeners. Because 0x4
        // falls inside the 0x7 mask, the same pass also computes the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change is still waiting for executeBindings, which clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next executeBindings re-read isErrorPage from the new model and
            // move the LiveData observation over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isErrorPage LiveData registered in executeBindings; no other slot exists,
        // so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsErrorPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsErrorPage, int fieldId) {
        // A LiveData change arrives with BR._all; marking 0x1 and returning true asks the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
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
            // Flags are copied and reset under the lock, so a change that arrives during this
            // update is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsErrorPage = null;
        int viewModelIsErrorPageViewVISIBLEViewGONE = 0;
        kr.co.tellevo.tomatoapp.viewmodel.MainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsErrorPageGetValue = null;
        boolean viewModelIsErrorPageGetValueJavaLangObjectNull = false;

        // Mask 0x7 covers a LiveData change, a new view model and a full invalidation; any one of
        // them recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isErrorPage
                    viewModelIsErrorPage = viewModel.isErrorPage;
                }
                // Observes the current model's LiveData in slot 0; with no model, null is passed
                // and the earlier observation is dropped.
                updateLiveDataRegistration(0, viewModelIsErrorPage);


                // A null model, a null LiveData or a null value all become false through
                // safeUnbox, which hides the FrameLayout; only Boolean.TRUE shows it.
                if (viewModelIsErrorPage != null) {
                    // read viewModel.isErrorPage.getValue()
                    viewModelIsErrorPageGetValue = viewModelIsErrorPage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorPage.getValue())
                viewModelIsErrorPageGetValueJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorPageGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsErrorPageGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorPage.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsErrorPageViewVISIBLEViewGONE = ((viewModelIsErrorPageGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are installed only on full invalidation, which the constructor triggers, so
        // setting a new view model does not reinstall them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefresh.setOnClickListener(mCallback18);
            this.viewChangeServerInfo.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on the same 0x7 condition as the computation above, so the value applied here
            // is always a computed VISIBLE or GONE and never the initial 0.
            this.mboundView1.setVisibility(viewModelIsErrorPageViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 1 is the refresh button, source 2 the server info view
        if (sourceId == 1) {
            _internalCallbackOnClick1(sourceId, callbackArg_0);
            return;
        }
        // Source ids other than 1 and 2 are ignored.
        if (sourceId != 2) {
            return;
        }
        // localize variables for thread safety
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot null it
        // between the check and the call; a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onChangeServerInfoClick();
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Uses the same single read and null check as the source 2 path before calling
        // onClickRefresh.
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
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorPage.getValue()) ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isErrorPage.getValue()) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
