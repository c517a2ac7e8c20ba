/*
 * Fills an address-only row from an AddressView. The jibunAddr and streetAddr text views take the
 * data's two strings whenever setData runs or the binding is fully invalidated. setData marks 0x2
 * and requests a rebind. executeBindings swaps the flags out under the lock and rewrites both
 * texts when 0x2 or 0x4 is present. The view model is stored without marking anything, so it never
 * triggers a pass.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ItemAddrSearchOnlyBindingImpl extends ItemAddrSearchOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is looked up by id, in slot 3; slots 0 to 2 are the root and the two text
        // views, per the casts below.
        sViewsWithIds.put(R.id.iconStreetName, 3);
    }

    public ItemAddrSearchOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAddrSearchOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.jibunAddr.setTag(null);
        this.layoutRoot.setTag(null);
        this.streetAddr.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass writes both texts, which stay null until setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3: viewModel, 1: data
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((kr.co.tellevo.tomatoapp.model.AddressView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel ViewModel) {
        // Storing the model alone leaves the views as they are until some other change triggers a
        // pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setData(@Nullable kr.co.tellevo.tomatoapp.model.AddressView Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is what the 0x6 mask in executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a setData during the pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.tellevo.tomatoapp.model.AddressView data = mData;
        java.lang.String dataJibunAddr = null;
        java.lang.String dataStreetAddr = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // Null data leaves both strings null. For example, setData(null) marks 0x2, the
                // mask matches, and both views are cleared.
                if (data != null) {
                    // read data.jibunAddr
                    dataJibunAddr = data.getJibunAddr();
                    // read data.streetAddr
                    dataStreetAddr = data.getStreetAddr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setText skips the write when the text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jibunAddr, dataJibunAddr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetAddr, dataStreetAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
