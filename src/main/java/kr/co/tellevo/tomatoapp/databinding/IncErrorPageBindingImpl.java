/*
 * Connects the error page's refresh button to a BaseViewModel. The button gets a single listener
 * on the first pass, and each tap calls onClickRefresh on whatever model is set at that moment.
 * Setting the model marks flag 0x1 and requests a rebind, but executeBindings acts only on the
 * full invalidation flag 0x2, so no view changes when the model changes. No LiveData is observed,
 * so onFieldChange returns false for every field.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class IncErrorPageBindingImpl extends IncErrorPageBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two text views are found by id, in slots 2 and 3; slots 0 and 1 are the
        // container and the button, per the casts below.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public IncErrorPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncErrorPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this layout observes no local fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.btnRefresh.setTag(null);
        this.layoutError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        // Sets 0x2, so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2: incViewModel
        if (BR.incViewModel == variableId) {
            setIncViewModel((kr.co.tellevo.tomatoapp.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIncViewModel(@Nullable kr.co.tellevo.tomatoapp.base.BaseViewModel IncViewModel) {
        this.mIncViewModel = IncViewModel;
        synchronized(this) {
            // executeBindings does not read this bit; the model matters only when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.incViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.tellevo.tomatoapp.base.BaseViewModel incViewModel = mIncViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the full invalidation bit 0x2 attaches the listener, and it is the same object
            // each time.
            this.btnRefresh.setOnClickListener(mCallback20);
        }
    }
    /**
     * Handles taps from mCallback20; with a single callback, sourceId 1 is not checked. A null
     * incViewModel makes the tap do nothing, and a newly set model is used from the next tap on.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        kr.co.tellevo.tomatoapp.base.BaseViewModel incViewModel = mIncViewModel;
        // incViewModel != null
        boolean incViewModelJavaLangObjectNull = false;



        incViewModelJavaLangObjectNull = (incViewModel) != (null);
        if (incViewModelJavaLangObjectNull) {




            incViewModel.onClickRefresh();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
