/*
 * Binds an address-search layout to an AddrSearchOnlyViewModel. The view model's three LiveData
 * strings (schWord, jibunAddr and streetAddr) fill etSchLocate, jibunAddr and streetAddr, and text
 * typed into etSchLocate is written back into schWord. Four click listeners share one callback,
 * _internalCallbackOnClick, which picks the view-model action by source id. Each change path
 * records itself as a bit in mDirtyFlags under the object's lock and asks for a rebind: 0x1 for
 * schWord, 0x2 for jibunAddr, 0x4 for streetAddr, 0x8 for a new view model and 0x10 for a full
 * invalidate. executeBindings then takes and clears those bits and updates only the views they
 * cover.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.generated.callback.OnClickListener;

public class FmtAddrSearchOnlyBindingImpl extends FmtAddrSearchOnlyBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have no binding expression to their slots in the
        // bindings array, which are slots 8 to 19; slots 0 to 7 hold the views the layout binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schTopLayout, 8);
        sViewsWithIds.put(R.id.layoutTitle, 9);
        sViewsWithIds.put(R.id.tvSchTitle, 10);
        sViewsWithIds.put(R.id.btnSchTitle, 11);
        sViewsWithIds.put(R.id.schInputLayout, 12);
        sViewsWithIds.put(R.id.btnSchLocate, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.detInputLayout, 15);
        sViewsWithIds.put(R.id.layoutSelAddr, 16);
        sViewsWithIds.put(R.id.iconStreetName, 17);
        sViewsWithIds.put(R.id.tvJibun, 18);
        sViewsWithIds.put(R.id.etDetAddr, 19);
    }
    // views
    private final android.widget.RelativeLayout mboundView2;
    /**
     * mboundView2 and mboundView4 are clickable containers with no public field; they are kept
     * here so executeBindings can attach listeners 2 and 3 to them.
     */
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback29;
    /**
     * Each listener wraps this object with a fixed source id: mCallback27 is id 1, mCallback28 is
     * id 2, mCallback29 is id 3 and mCallback30 is id 4, matching the cases in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback30;

    public FmtAddrSearchOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 20 must cover the highest slot used, 19 for etDetAddr, or the casts in
        // the private constructor would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FmtAddrSearchOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here is the number of observed local fields, one for each LiveData slot 0
        // to 2 handled in onFieldChange; the casts hand each array slot to the matching public
        // view field of the base class.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ScrollView) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // The bound views have their tags cleared once they are mapped, and setRootTag then ties
        // this binding to the root view.
        this.btnPrev.setTag(null);
        this.btnStart.setTag(null);
        this.etSchLocate.setTag(null);
        this.jibunAddr.setTag(null);
        this.layoutRoot.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.streetAddr.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 3);
        mCallback30 = new OnClickListener(this, 4);
        mCallback28 = new OnClickListener(this, 2);
        // invalidateAll replaces the all-ones initial value of the flags with 0x10 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone is enough: every mask
                // tested in executeBindings (0x19, 0x1a, 0x1c and 0x10) includes it, so one pass
                // refreshes all text and attaches every listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting; the lock is the same one the writers use, so a
            // bit set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is accepted. Any other id returns false and leaves the
        // binding unchanged, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel ViewModel) {
        // The field is set before the flag so that the next executeBindings reads the new view
        // model. Example: with the flags at 0, this leaves 0x8. That value meets masks 0x19, 0x1a
        // and 0x1c, so all three texts reload and their LiveData registrations move to the new
        // model, but the listener block under 0x10 does not run again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0
        // for schWord, 1 for jibunAddr and 2 for streetAddr. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJibunAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStreetAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSchWord(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSchWord, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData reports, sets the schWord bit
        // 0x1; any other id returns false and sets no flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJibunAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelJibunAddr, int fieldId) {
        // Follows the same rule as schWord, marking bit 0x2 for jibunAddr.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreetAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStreetAddr, int fieldId) {
        // Follows the same rule, marking bit 0x4 for streetAddr.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSchWordGetValue = null;
        java.lang.String viewModelJibunAddrGetValue = null;
        java.lang.String viewModelStreetAddrGetValue = null;
        // mViewModel is read once into a local, so all three reads below use the same model even
        // if setViewModel runs in the meantime.
        kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSchWord = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelJibunAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStreetAddr = null;

        // 0x1f covers all five bits; each inner mask joins one LiveData bit with the view-model
        // bit 0x8 and the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.schWord
                    viewModelSchWord = viewModel != null ? viewModel.schWord : null;
                    // Ties slot 0 to the current schWord LiveData, so its later changes come back
                    // through onFieldChange with localFieldId 0. With a null view model, null is
                    // passed and the value stays null, so the text is set to null further down.
                    updateLiveDataRegistration(0, viewModelSchWord);


                    if (viewModelSchWord != null) {
                        // read viewModel.schWord.getValue()
                        viewModelSchWordGetValue = viewModelSchWord.getValue();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, so jibunAddr is read again when it changed, when the view
            // model changed or on a full invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.jibunAddr
                    viewModelJibunAddr = viewModel != null ? viewModel.jibunAddr : null;
                    updateLiveDataRegistration(1, viewModelJibunAddr);


                    if (viewModelJibunAddr != null) {
                        // read viewModel.jibunAddr.getValue()
                        viewModelJibunAddrGetValue = viewModelJibunAddr.getValue();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, which applies the same rule to streetAddr.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.streetAddr
                    viewModelStreetAddr = viewModel != null ? viewModel.streetAddr : null;
                    updateLiveDataRegistration(2, viewModelStreetAddr);


                    if (viewModelStreetAddr != null) {
                        // read viewModel.streetAddr.getValue()
                        viewModelStreetAddrGetValue = viewModelStreetAddr.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // This block runs only when 0x10 was set, which happens through invalidateAll, so the
            // listeners and the text watcher are attached once and not on every value change.
            this.btnPrev.setOnClickListener(mCallback27);
            this.btnStart.setOnClickListener(mCallback30);
            // Passes no before, during or after text callbacks, only
            // etSchLocateandroidTextAttrChanged, which is the path by which typed text flows back
            // into schWord.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSchLocate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSchLocateandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback28);
            this.mboundView4.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // This uses the same mask as the read above, so viewModelSchWordGetValue holds the
            // value just read, or null when the view model or schWord is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSchLocate, viewModelSchWordGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jibunAddr, viewModelJibunAddrGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetAddr, viewModelStreetAddrGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel viewModel = mViewModel;



        // The source ids map as follows: 1 is the previous button, 2 is mboundView2 and closes, 3
        // is mboundView4 and starts a location search, and 4 is btnStart and saves the address.
        // Any other id does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set is ignored.
                if (viewModelJavaLangObjectNull) {




                    viewModel.doSearchLocate(true);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSaveAddr();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickClose();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickPrev();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etSchLocateandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text in etSchLocate changes. It reads the current text as a String and
        // stores it in schWord, and skips the write when either the view model or schWord is null.
        // While schWord is observed, the write comes back through onFieldChange slot 0 and marks
        // bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.schWord
            //         is viewModel.schWord.setValue(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSchLocate);
            // localize variables for thread safety
            // viewModel
            kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.schWord != null
            boolean viewModelSchWordJavaLangObjectNull = false;
            // viewModel.schWord
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSchWord = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSchWord = viewModel.schWord;

                viewModelSchWordJavaLangObjectNull = (viewModelSchWord) != (null);
                if (viewModelSchWordJavaLangObjectNull) {




                    viewModelSchWord.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
