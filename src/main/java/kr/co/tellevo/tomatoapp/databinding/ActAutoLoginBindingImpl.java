/*
 * Keeps the act_auto_login views in step with an AutoLoginViewModel: it shows or hides a
 * FrameLayout from the view model's isErrorPage LiveData and routes btnRefresh clicks to
 * onClickRefresh. A long of dirty bits is shared state: setViewModel, invalidateAll and LiveData
 * change callbacks set bits under the object lock, and executeBindings takes a snapshot, clears
 * it, and applies only what the snapshot needs. Bit 0x1 means isErrorPage changed, 0x2 means a new
 * view model was set, and 0x4 means a full refresh. The constructor must finish mapping views
 * before invalidateAll schedules the first pass.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.generated.callback.OnClickListener;

public class ActAutoLoginBindingImpl extends ActAutoLoginBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 (container, the FrameLayout,
     * btnRefresh) are absent here because they are found through binding tags instead of ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mWebView, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.layoutError, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.iconStreetName, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Created once in the constructor with source id 1 and attached to btnRefresh only on a full
     * refresh, so repeated rebinds do not allocate new listeners.
     */
    private final View.OnClickListener mCallback22;

    public ActAutoLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 2 for tagged views, 3 to 8 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActAutoLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; slot 0 is the isErrorPage LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clearing the binding tags restores the views' normal tag use once they have been mapped.
        this.btnRefresh.setTag(null);
        this.container.setTag(null);
        // A FrameLayout with no id and no public field; it is the only view whose visibility the
        // bindings change.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback22 = new OnClickListener(this, 1);
        // Initial pass: sets the full-refresh bit so the first executeBindings both wires the
        // click listener and applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 already covers every other update.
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
        // Returns true only for BR.viewModel; other ids are reported as not handled so callers can
        // tell the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces a re-read of isErrorPage from the new view model, which may hold a
            // different LiveData or none.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding, such as enclosing layouts, learn that the viewModel
        // property changed before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the isErrorPage LiveData, is observed; other ids fall through to
        // false so the base class skips the rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsErrorPage(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsErrorPage, int fieldId) {
        // fieldId 0 is the whole-object change that LiveData reports; setting 0x1 and returning
        // true lets the base class schedule a rebind.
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
        // Snapshot and clear under the lock so a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsErrorPageViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsErrorPage = null;
        boolean viewModelIsErrorPageGetValue = false;
        kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel viewModel = mViewModel;

        // 0x7 covers all three dirty bits, so any change re-reads isErrorPage.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isErrorPage
                    viewModelIsErrorPage = viewModel.isErrorPage;
                }
                // Called even when viewModelIsErrorPage is null, so a previously observed LiveData
                // is unregistered when the view model is removed or replaced.
                updateLiveDataRegistration(0, viewModelIsErrorPage);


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


                // read viewModel.isErrorPage.getValue() ? View.VISIBLE : View.GONE
                viewModelIsErrorPageViewVISIBLEViewGONE = ((viewModelIsErrorPageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full refresh attaches the listener; the listener reads mViewModel at click time,
        // so later view model changes need no reattach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnRefresh.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelIsErrorPageViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.AutoLoginViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel, or after it is set to null, does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickRefresh();
        }
    }
    /**
     * All bits set until invalidateAll runs in the constructor, so hasPendingBindings reports true
     * from the start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
