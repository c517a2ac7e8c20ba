/*
 * Fills an address search row from an AddressView. The jibun and street address strings go to two
 * text views whenever the data changes or the binding is fully invalidated. setData sets flag 0x2
 * and requests a rebind. executeBindings takes and clears the flags under the lock and writes the
 * texts when 0x2 or 0x4 is set. The view model is only stored, with no flag and no rebind, and
 * nothing here reads it.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

public class ItemAddrSearchBindingImpl extends ItemAddrSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id lookups for the views without expressions, in slots 3 to 6; slots 0 to 2 are the
        // root, jibunAddr and streetAddr, per the casts below.
        sViewsWithIds.put(R.id.txtBaseAddress, 3);
        sViewsWithIds.put(R.id.viewCurrentIcon, 4);
        sViewsWithIds.put(R.id.iconStreetName, 5);
        sViewsWithIds.put(R.id.rltSetting, 6);
    }

    public ItemAddrSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAddrSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.jibunAddr.setTag(null);
        this.layoutRoot.setTag(null);
        this.streetAddr.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass writes both texts even before setData is called, leaving
        // them null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches the 0x6 mask used in executeBindings.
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
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((kr.co.tellevo.tomatoapp.model.AddressView) variable);
        }
        else {
            // Any id other than viewModel or data is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel ViewModel) {
        // Stores the model only; no flag is set and no rebind is requested, so changing it alone
        // leaves the views untouched.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setData(@Nullable kr.co.tellevo.tomatoapp.model.AddressView Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x2 is the bit the 0x6 mask in executeBindings checks.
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
        synchronized(this) {
            // Copying and clearing under the lock keeps a setData that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.tellevo.tomatoapp.model.AddressView data = mData;
        java.lang.String dataJibunAddr = null;
        java.lang.String dataStreetAddr = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // Null data leaves both strings null. For example, setData(null) sets 0x2, the
                // mask matches, and both views get null text.
                if (data != null) {
                    // read data.jibunAddr
                    dataJibunAddr = data.getJibunAddr();
                    // read data.streetAddr
                    dataStreetAddr = data.getStreetAddr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches.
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
