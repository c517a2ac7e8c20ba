/*
 * Binds the map screen's layout to a MapViewModel, keeping five LiveData values of the view model
 * on screen and sending fifteen click targets to view-model handlers. The constructor collects the
 * views, clears their tags and builds one click listener per id, then calls invalidateAll so the
 * first pass binds everything. Changes arrive through setViewModel or through onFieldChange from
 * the LiveData registrations, and each sets a bit in mDirtyFlags. executeBindings takes and clears
 * those bits under the instance lock, re-reads only the values whose bits are set, and updates
 * only the views that depend on them. Clicks come back through _internalCallbackOnClick, which
 * reads mViewModel at click time and does nothing while it is null.
 */
package kr.co.tellevo.tomatoapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;

/**
 * Implements the abstract ActMapBinding for one layout; the Listener interface is how the per-id
 * click listeners built in the constructor route clicks back to _internalCallbackOnClick.
 */
public class ActMapBindingImpl extends ActMapBinding implements kr.co.tellevo.tomatoapp.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 24–39 of the bindings array, for views that have no binding
        // expression and so are found by id; slots 0–23 hold views that do have bindings, and slot
        // 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 24);
        sViewsWithIds.put(R.id.title_button_left, 25);
        sViewsWithIds.put(R.id.btnChgLoc, 26);
        sViewsWithIds.put(R.id.mMapView, 27);
        sViewsWithIds.put(R.id.tvSchMart, 28);
        sViewsWithIds.put(R.id.ivGuide, 29);
        sViewsWithIds.put(R.id.txtTotalButton, 30);
        sViewsWithIds.put(R.id.txtDeliveryButton, 31);
        sViewsWithIds.put(R.id.txtPickupButton, 32);
        sViewsWithIds.put(R.id.layoutDvyMart, 33);
        sViewsWithIds.put(R.id.tvDvyMart, 34);
        sViewsWithIds.put(R.id.layoutControl, 35);
        sViewsWithIds.put(R.id.layoutZoom, 36);
        sViewsWithIds.put(R.id.btnLayout, 37);
        sViewsWithIds.put(R.id.txtMartType, 38);
        sViewsWithIds.put(R.id.btnFavorite, 39);
    }
    /**
     * Slot 7 of the bindings array; it has no field in the base class, so it is kept here to
     * receive a visibility and a click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Each callback field is final and set once in the constructor; its number is the sourceId
     * that _internalCallbackOnClick switches on, for example mCallback15 is attached to
     * imgMartImage and reaches case 15.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bit map of pending work: 0x1 isDetailMenuShow, 0x2 isMartInfo, 0x4 isStrCd, 0x8 strAddress,
     * 0x10 choiceMart, 0x20 the view model itself, 0x40 a full rebind. The starting value -1 has
     * every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    public ActMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 40 slots, which is the largest index in sViewsWithIds plus one, so
        // every view the super call casts has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData registration slots, indices 0–4, which match the
        // updateLiveDataRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the layout tags that mapBindings used to find the bound views; views found only
        // by id are not touched.
        this.btnCurrentLocation.setTag(null);
        this.btnLocateAddress.setTag(null);
        this.btnLocateCurrent.setTag(null);
        this.btnStart.setTag(null);
        this.btnZoomIn.setTag(null);
        this.btnZoomOut.setTag(null);
        this.cbDvyMart.setTag(null);
        this.container.setTag(null);
        this.imgMartImage.setTag(null);
        this.layoutChgLoc.setTag(null);
        this.layoutFavorite.setTag(null);
        this.layoutPrev.setTag(null);
        this.lnaMartDetailInfo.setTag(null);
        this.lnaStartMartListViewLayout.setTag(null);
        // Assigned only after super returns, because the bindings array is not reachable from this
        // class before then.
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.schBtnLayout.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tvCompNm.setTag(null);
        this.tvFish.setTag(null);
        this.tvMeat.setTag(null);
        this.tvStrNm.setTag(null);
        this.txtDeliveryMessage.setTag(null);
        this.txtIndustrialProduct.setTag(null);
        this.txtVegetable.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 15);
        // The listeners are built here, before invalidateAll, so executeBindings can attach them
        // on the first pass when bit 0x40 is set.
        mCallback11 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 11);
        mCallback6 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 6);
        mCallback2 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 2);
        mCallback12 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 12);
        mCallback9 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 9);
        mCallback5 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 5);
        mCallback1 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 1);
        mCallback13 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 13);
        mCallback8 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 8);
        mCallback4 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 4);
        mCallback14 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 14);
        mCallback10 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 10);
        mCallback7 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 7);
        mCallback3 = new kr.co.tellevo.tomatoapp.generated.callback.OnClickListener(this, 3);
        // Schedules the first binding pass. No view model is set yet, so that pass attaches the
        // listeners and treats every value as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any other pending bits. Nothing is lost,
                // because every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70)
                // includes 0x40.
                mDirtyFlags = 0x40L;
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
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.tellevo.tomatoapp.viewmodel.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.tellevo.tomatoapp.viewmodel.MapViewModel ViewModel) {
        // Stored before the lock is taken, so executeBindings reads the new reference when it runs
        // for the 0x20 bit.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every value mask, so a new view model makes the next pass re-read all
            // five LiveData fields and re-register observers on them.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDetailMenuShow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMartInfo((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsStrCd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelStrAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChoiceMart((androidx.lifecycle.MutableLiveData<kr.co.tellevo.tomatoapp.model.rest.MartInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDetailMenuShow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDetailMenuShow, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other fieldId leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMartInfo(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsMartInfo, int fieldId) {
        // Marks isMartInfo (0x2), which drives four visibilities in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStrCd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsStrCd, int fieldId) {
        // Marks isStrCd (0x4), which drives only the visibility of layoutPrev.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStrAddress, int fieldId) {
        // Marks strAddress (0x8), which drives only the toolbar title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChoiceMart(androidx.lifecycle.MutableLiveData<kr.co.tellevo.tomatoapp.model.rest.MartInfo> ViewModelChoiceMart, int fieldId) {
        // Marks choiceMart (0x10), which drives the company and store name texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsMartInfoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelChoiceMartCompNm = null;
        java.lang.String viewModelChoiceMartStrNm = null;
        int viewModelIsDetailMenuShowViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsStrCdGetValue = null;
        int viewModelIsMartInfoViewGONE = 0;
        int viewModelIsStrCdViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStrAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDetailMenuShow = null;
        androidx.lifecycle.MutableLiveData<kr.co.tellevo.tomatoapp.model.rest.MartInfo> viewModelChoiceMart = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsMartInfo = null;
        boolean viewModelIsStrCdBoolean = false;
        boolean viewModelIsDetailMenuShowBoolean = false;
        boolean viewModelIsMartInfoBoolean = false;
        // Read once, so every block in this pass uses the same view model even if setViewModel is
        // called at the same time.
        kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsMartInfoGetValue = null;
        java.lang.String viewModelStrAddressGetValue = null;
        java.lang.Boolean viewModelIsDetailMenuShowGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsStrCd = null;
        kr.co.tellevo.tomatoapp.model.rest.MartInfo viewModelChoiceMartGetValue = null;

        // 0x7f covers every real dirty bit, so the value blocks are skipped only when nothing is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is full rebind, new view model or isDetailMenuShow. A null view model leaves
            // the LiveData null, safeUnbox turns the null value into false, and the four
            // detail-menu labels become GONE.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDetailMenuShow
                        viewModelIsDetailMenuShow = viewModel.isDetailMenuShow;
                    }
                    // Registering in slot 0 each pass means a replaced LiveData instance is
                    // observed from now on; a null argument empties the slot.
                    updateLiveDataRegistration(0, viewModelIsDetailMenuShow);


                    if (viewModelIsDetailMenuShow != null) {
                        // read viewModel.isDetailMenuShow.getValue()
                        viewModelIsDetailMenuShowGetValue = viewModelIsDetailMenuShow.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDetailMenuShow.getValue())
                    viewModelIsDetailMenuShowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDetailMenuShowGetValue);
                // These higher bits record in the local copy which branch the value took; they are
                // never written back to mDirtyFlags.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsDetailMenuShowBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDetailMenuShow.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsDetailMenuShowViewVISIBLEViewGONE = ((viewModelIsDetailMenuShowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 is full rebind, new view model or isMartInfo. Example: true gives VISIBLE for
            // the detail and delivery-message views and GONE for the start-list views; false or
            // null gives the reverse.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMartInfo
                        viewModelIsMartInfo = viewModel.isMartInfo;
                    }
                    updateLiveDataRegistration(1, viewModelIsMartInfo);


                    if (viewModelIsMartInfo != null) {
                        // read viewModel.isMartInfo.getValue()
                        viewModelIsMartInfoGetValue = viewModelIsMartInfo.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMartInfo.getValue())
                    viewModelIsMartInfoBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMartInfoGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsMartInfoBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsMartInfoBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMartInfo.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsMartInfoViewGONE = ((viewModelIsMartInfoBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMartInfo.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsMartInfoViewVISIBLEViewGONE = ((viewModelIsMartInfoBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x64 is full rebind, new view model or isStrCd; true shows layoutPrev, false or null
            // hides it.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStrCd
                        viewModelIsStrCd = viewModel.isStrCd;
                    }
                    updateLiveDataRegistration(2, viewModelIsStrCd);


                    if (viewModelIsStrCd != null) {
                        // read viewModel.isStrCd.getValue()
                        viewModelIsStrCdGetValue = viewModelIsStrCd.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStrCd.getValue())
                    viewModelIsStrCdBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStrCdGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsStrCdBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStrCd.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsStrCdViewVISIBLEViewGONE = ((viewModelIsStrCdBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x68 is full rebind, new view model or strAddress; no unboxing, so a null value
            // reaches setText as null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strAddress
                        viewModelStrAddress = viewModel.strAddress;
                    }
                    updateLiveDataRegistration(3, viewModelStrAddress);


                    if (viewModelStrAddress != null) {
                        // read viewModel.strAddress.getValue()
                        viewModelStrAddressGetValue = viewModelStrAddress.getValue();
                    }
            }
            // 0x70 is full rebind, new view model or choiceMart.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.choiceMart
                        viewModelChoiceMart = viewModel.choiceMart;
                    }
                    updateLiveDataRegistration(4, viewModelChoiceMart);


                    if (viewModelChoiceMart != null) {
                        // read viewModel.choiceMart.getValue()
                        viewModelChoiceMartGetValue = viewModelChoiceMart.getValue();
                    }


                    // A null MartInfo leaves both names null, so the store name views are set from
                    // null rather than keeping stale text.
                    if (viewModelChoiceMartGetValue != null) {
                        // read viewModel.choiceMart.getValue().compNm
                        viewModelChoiceMartCompNm = viewModelChoiceMartGetValue.compNm;
                        // read viewModel.choiceMart.getValue().strNm
                        viewModelChoiceMartStrNm = viewModelChoiceMartGetValue.strNm;
                    }
            }
        }

        // Listeners are attached only on a full rebind. They are final and the handlers read
        // mViewModel at click time, so changing the view model needs no re-attach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnCurrentLocation.setOnClickListener(mCallback9);
            this.btnLocateAddress.setOnClickListener(mCallback10);
            this.btnLocateCurrent.setOnClickListener(mCallback11);
            this.btnStart.setOnClickListener(mCallback12);
            this.btnZoomIn.setOnClickListener(mCallback7);
            this.btnZoomOut.setOnClickListener(mCallback8);
            this.cbDvyMart.setOnClickListener(mCallback4);
            this.imgMartImage.setOnClickListener(mCallback15);
            this.layoutChgLoc.setOnClickListener(mCallback2);
            this.layoutFavorite.setOnClickListener(mCallback14);
            this.layoutPrev.setOnClickListener(mCallback1);
            this.lnaMartDetailInfo.setOnClickListener(mCallback13);
            this.lnaStartMartListViewLayout.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
            this.schBtnLayout.setOnClickListener(mCallback3);
        }
        // Each view-update mask below matches the mask that computed its value above, so a view is
        // updated only in a pass that computed its value.
        if ((dirtyFlags & 0x64L) != 0) {

            this.layoutPrev.setVisibility(viewModelIsStrCdViewVISIBLEViewGONE);
        }
        // mboundView7 and lnaStartMartListViewLayout get the inverse of the visibility given to
        // lnaMartDetailInfo and txtDeliveryMessage, so exactly one of the two groups is shown.
        if ((dirtyFlags & 0x62L) != 0) {

            this.lnaMartDetailInfo.setVisibility(viewModelIsMartInfoViewVISIBLEViewGONE);
            this.lnaStartMartListViewLayout.setVisibility(viewModelIsMartInfoViewGONE);
            this.mboundView7.setVisibility(viewModelIsMartInfoViewGONE);
            this.txtDeliveryMessage.setVisibility(viewModelIsMartInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, viewModelStrAddressGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompNm, viewModelChoiceMartCompNm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStrNm, viewModelChoiceMartStrNm);
        }
        // One value drives all four category labels, so they are always shown or hidden together.
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvFish.setVisibility(viewModelIsDetailMenuShowViewVISIBLEViewGONE);
            this.tvMeat.setVisibility(viewModelIsDetailMenuShowViewVISIBLEViewGONE);
            this.txtIndustrialProduct.setVisibility(viewModelIsDetailMenuShowViewVISIBLEViewGONE);
            this.txtVegetable.setVisibility(viewModelIsDetailMenuShowViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from layoutPrev.
            case 1: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickClose();
                }
                break;
            }
            // Id 2 comes from layoutChgLoc.
            case 2: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSchLoc();
                }
                break;
            }
            // Id 11 comes from btnLocateCurrent; it passes false, while btnLocateAddress passes
            // true in case 10.
            case 11: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickLocate(false);
                }
                break;
            }
            // Id 12 comes from btnStart.
            case 12: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSchArea();
                }
                break;
            }
            // Id 3 comes from schBtnLayout.
            case 3: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickSearchMart();
                }
                break;
            }
            // Id 15 comes from imgMartImage.
            case 15: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMartImageClick();
                }
                break;
            }
            // Id 14 comes from layoutFavorite.
            case 14: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickFavorite();
                }
                break;
            }
            // Id 7 comes from btnZoomIn; btnZoomOut reaches case 8 with false.
            case 7: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickZoom(true);
                }
                break;
            }
            // Id 9 comes from btnCurrentLocation.
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickCurrentLocation();
                }
                break;
            }
            case 10: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickLocate(true);
                }
                break;
            }
            // Id 4 comes from cbDvyMart.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDvyMart();
                }
                break;
            }
            // Id 5 comes from lnaStartMartListViewLayout; case 6, from mboundView7, calls the same
            // handler, so both views visible while isMartInfo is false act the same.
            case 5: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onStartMartListViewClick();
                }
                break;
            }
            // Id 13 comes from lnaMartDetailInfo, which is visible only while isMartInfo is true.
            case 13: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickChoiceMart();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onStartMartListViewClick();
                }
                break;
            }
            case 8: {
                // viewModel
                kr.co.tellevo.tomatoapp.viewmodel.MapViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickZoom(false);
                }
                break;
            }
        }
    }
}
