/*
 * Concrete binding for act_custom_scanner that finds the root RelativeLayout and seven id'd views
 * in one pass over the hierarchy and passes them up to the base constructor. No variables or
 * observed fields exist, so the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings changes no views.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.R;

public class ActCustomScannerBindingImpl extends ActCustomScannerBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The first two ids follow zxing-android-embedded naming; slots 1 to 7 index the bindings
        // array.
        sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
        sViewsWithIds.put(R.id.zxing_status_view, 2);
        sViewsWithIds.put(R.id.layoutArea, 3);
        sViewsWithIds.put(R.id.layoutFavorite, 4);
        sViewsWithIds.put(R.id.switchFlashlight, 5);
        sViewsWithIds.put(R.id.layoutClose, 6);
        sViewsWithIds.put(R.id.backPressed, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActCustomScannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the tagged root in slot 0 plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActCustomScannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order; for example
        // backPressed comes from slot 7 and zxingBarcodeScanner from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no public field; it is kept only to clear its binding tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first frame runs the empty binding pass.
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
        // Returns true for every id even though the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the pending bit; the scanner views are not touched by the binding.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
