/*
 * Concrete binding for act_barcode_display that maps the root RelativeLayout and four id'd views
 * into the bindings array once in the constructor. No variables or observed fields exist, so
 * setVariable, onFieldChange and executeBindings only manage the single pending-pass bit in
 * mDirtyFlags.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.R;

public class ActBarcodeDisplayBindingImpl extends ActBarcodeDisplayBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 4 index the bindings array handed to the constructor; slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.imgCi, 1);
        sViewsWithIds.put(R.id.txtClose, 2);
        sViewsWithIds.put(R.id.imgBarcode, 3);
        sViewsWithIds.put(R.id.txtBarcodeText, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActBarcodeDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the tagged root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActBarcodeDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root is fetched from slot 0 after super() because the base class receives only the
        // id'd views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for every id even though the layout declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Holds all bits until invalidateAll sets 0x1, so a pass is pending from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
