/*
 * Binds an address-search screen's views to an AddrSearchViewModel. Four MutableLiveData<String>
 * fields (schWord, jibunAddr, streetAddr, detailAddr) are shown in text views, and the etSchLocate
 * edit box writes its text back into schWord. Six clickable views forward clicks to view-model
 * methods through one switch. Changes are recorded as bits in mDirtyFlags: setViewModel and the
 * LiveData observers set bits and request a rebind. executeBindings then takes and clears the bits
 * under the object lock and updates only the views whose bits were set.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.generated.callback.OnClickListener;

public class FmtAddrSearchBindingImpl extends FmtAddrSearchBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have no binding expression to their slots in the bindings array so
        // mapBindings can place them. Slots 0–10 hold the bound views and 11–19 these ones, which
        // is why the array size is 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schTopLayout, 11);
        sViewsWithIds.put(R.id.tvSchTitle, 12);
        sViewsWithIds.put(R.id.btnSchTitle, 13);
        sViewsWithIds.put(R.id.schInputLayout, 14);
        sViewsWithIds.put(R.id.btnSchLocate, 15);
        sViewsWithIds.put(R.id.rccRecentAddresss, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
        sViewsWithIds.put(R.id.detInputLayout, 18);
        sViewsWithIds.put(R.id.lnaBaseAddressDescription, 19);
    }
    // views
    @Nullable
    private final android.widget.RelativeLayout mboundView2;
    @Nullable
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback33;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSchLocateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Two-way half of the search box: runs when the user edits etSchLocate and stores the new
        // text into viewModel.schWord. If the view model or schWord is null, the edit is dropped
        // without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.schWord.getValue()
            //         is viewModel.schWord.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSchLocate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel viewModel = mViewModel;
            // viewModel.schWord != null
            boolean viewModelSchWordJavaLangObjectNull = false;

            // mViewModel was read once into a local above, so a setViewModel call that swaps it
            // during this check cannot cause a null dereference between the test and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSchWordJavaLangObjectNull = ((viewModel.schWord) != (null));
                if (viewModelSchWordJavaLangObjectNull) {

                    // Setting the value fires the schWord observer, which sets bit 0x1 and leads
                    // to a rebind that writes the same string back to etSchLocate.
                    viewModel.schWord.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * Bits 0–3 mark the four LiveData fields, bit 4 the view model and bit 5 a full refresh (see
     * the flag mapping at the end). The initial -1 is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public FmtAddrSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills a 20-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FmtAddrSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching the updateLiveDataRegistration slots
        // 0–3 used in executeBindings. Each bindings index is cast to the view type the superclass
        // constructor expects at that position.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.ScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views, so no binding tag stays on
        // them.
        this.btnDelete.setTag(null);
        this.btnPrev.setTag(null);
        this.btnStart.setTag(null);
        this.etDetAddr.setTag(null);
        this.etSchLocate.setTag(null);
        this.jibunAddr.setTag(null);
        this.layoutRoot.setTag(null);
        this.lnaBaseAddressLayout.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.streetAddr.setTag(null);
        // Associates the root view with this binding so later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback34 = new OnClickListener(this, 4);
        // The second argument is the sourceId that _internalCallbackOnClick switches on. It equals
        // the field's number minus 30, for example mCallback34 carries 4.
        mCallback31 = new OnClickListener(this, 1);
        mCallback35 = new OnClickListener(this, 5);
        mCallback32 = new OnClickListener(this, 2);
        mCallback36 = new OnClickListener(this, 6);
        mCallback33 = new OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings reads all four LiveData fields and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask tested in
                // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38, 0x20) includes it, so this one
                // bit makes every branch run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting for executeBindings to apply it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel variable id is handled. Any other id returns false so the caller
        // knows it was not accepted. A value that is not an AddrSearchViewModel fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the masks 0x31, 0x32, 0x34 and 0x38, so a new view model makes all
            // four LiveData fields be reread and re-registered. It is not part of 0x20, so
            // listeners are not reattached; they read mViewModel only when clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 schWord, 1 jibunAddr, 2
        // streetAddr, 3 detailAddr. Returning true tells the base class to schedule a rebind.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSchWord((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJibunAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStreetAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDetailAddr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSchWord(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSchWord, int fieldId) {
        // fieldId 0 means the whole value changed, which is how a LiveData observer reports. Only
        // that case marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJibunAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelJibunAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStreetAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStreetAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailAddr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDetailAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A change that arrives while the views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSchWordGetValue = null;
        java.lang.String viewModelJibunAddrGetValue = null;
        java.lang.String viewModelStreetAddrGetValue = null;
        java.lang.String viewModelDetailAddrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSchWord = null;
        kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelJibunAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStreetAddr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDetailAddr = null;

        // 0x3f covers all six bits. If none is set, no LiveData is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is schWord (0x1), viewModel (0x10) and full refresh (0x20). For example, a
            // change to jibunAddr alone gives 0x2, so only the 0x32 block below runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.schWord
                        viewModelSchWord = viewModel.schWord;
                    }
                    // Passing the current LiveData, or null when there is no view model, replaces
                    // whatever was observed in slot 0. This keeps observation in step with the
                    // view model in use.
                    updateLiveDataRegistration(0, viewModelSchWord);

                    // If the view model or the LiveData is missing, the value stays null and the
                    // text view is set to null text.
                    if (viewModelSchWord != null) {
                        // read viewModel.schWord.getValue()
                        viewModelSchWordGetValue = viewModelSchWord.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jibunAddr
                        viewModelJibunAddr = viewModel.jibunAddr;
                    }
                    updateLiveDataRegistration(1, viewModelJibunAddr);

                    if (viewModelJibunAddr != null) {
                        // read viewModel.jibunAddr.getValue()
                        viewModelJibunAddrGetValue = viewModelJibunAddr.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.streetAddr
                        viewModelStreetAddr = viewModel.streetAddr;
                    }
                    updateLiveDataRegistration(2, viewModelStreetAddr);

                    if (viewModelStreetAddr != null) {
                        // read viewModel.streetAddr.getValue()
                        viewModelStreetAddrGetValue = viewModelStreetAddr.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailAddr
                        viewModelDetailAddr = viewModel.detailAddr;
                    }
                    updateLiveDataRegistration(3, viewModelDetailAddr);

                    if (viewModelDetailAddr != null) {
                        // read viewModel.detailAddr.getValue()
                        viewModelDetailAddrGetValue = viewModelDetailAddr.getValue();
                    }
            }
        }
        // Only a full refresh (after invalidateAll) attaches the click listeners and the text
        // watcher. Later rebinds leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnDelete.setOnClickListener(mCallback35);
            this.btnPrev.setOnClickListener(mCallback31);
            this.btnStart.setOnClickListener(mCallback36);
            // The three per-phase callbacks are null, so the adapter's watcher only reports
            // changes to etSchLocateandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSchLocate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSchLocateandroidTextAttrChanged);
            this.lnaBaseAddressLayout.setOnClickListener(mCallback34);
            this.mboundView2.setOnClickListener(mCallback32);
            this.mboundView4.setOnClickListener(mCallback33);
        }
        // Each setter uses the same mask as the block that read its value. A field that was not
        // read this pass keeps its local as null, and writing it would blank the view.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDetAddr, viewModelDetailAddrGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSchLocate, viewModelSchWordGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jibunAddr, viewModelJibunAddrGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetAddr, viewModelStreetAddrGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel viewModel = mViewModel;



        // Dispatches by the listener's source id: 1 btnPrev to onBackClick, 2 mboundView2 to
        // onClickClose, 3 mboundView4 to doSearchLocate(true), 4 lnaBaseAddressLayout to
        // onBaseAddressClick, 5 btnDelete to onDeleteAddressClick, and 6 btnStart to
        // onClickSaveAddr. Every case first checks the view model read above, so clicks before
        // setViewModel, or after it is set to null, do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.doSearchLocate(true);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDeleteAddressClick();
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
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSaveAddr();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBaseAddressClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.schWord
        flag 1 (0x2L): viewModel.jibunAddr
        flag 2 (0x4L): viewModel.streetAddr
        flag 3 (0x8L): viewModel.detailAddr
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
