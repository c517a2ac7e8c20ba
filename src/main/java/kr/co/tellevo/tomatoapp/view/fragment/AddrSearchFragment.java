/*
 * Runs an address-picking flow with four screens in one layout: recent addresses, search results,
 * editing a saved address, and entering a detail address. Screens switch with slide animations.
 * Clicks and typing go to AddrSearchViewModel through data binding and the item click listener.
 * The view model answers through observed events that refill the two adapters, show alerts, toggle
 * the loading dialog or change screens. The current screen is kept in viewModel.uiType;
 * onBackClick and the click listener read it, and within this fragment only changeUI writes it. A
 * chosen address is stored in preferences by saveItem, which then reports true to the host
 * listener; closing reports false.
 */
package kr.co.tellevo.tomatoapp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.base.BaseWebViewActivity;
import kr.co.tellevo.tomatoapp.databinding.FmtAddrSearchBinding;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.util.TomatoAlertDialog;
import kr.co.tellevo.tomatoapp.view.adapter.AddrSearchAdapter;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel;

/**
 * Description: 배송지 등록 및 수정 시 사용하는 주소 검색 Instance
 */
public class AddrSearchFragment extends Fragment {
    /**
     * Set in onAttach only when the context is an Activity; used as the toast context.
     */
    private Activity activity;

    /**
     * Loaded once in initStartView and reused by changeUI for every screen transition.
     */
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;
    /**
     * Host callback; stays null until addFragmentInteractionListener is called and is cleared
     * again in onDetach.
     */
    private OnFragmentInteractionListener listener = null;

    private View currentView;
    private FmtAddrSearchBinding viewBinding;
    private AddrSearchViewModel viewModel;
    private AddrSearchAdapter adapter;
    /**
     * Adapter for the recent-address list; the bottom-reached paging in initRecyclerView is
     * ignored for it.
     */
    private AddrSearchAdapter recentAddresssAdapter;

    private InputMethodManager imm;
    /**
     * Replaced in initStartView by the "isCallMain" argument, which is null if the argument was
     * never put.
     */
    private String isCallMain = "Y";

    /**
     * Confirm dispatches on the type that showAlertDialog passed into the dialog; cancel does
     * nothing.
     */
    private TomatoAlertDialog.OnAlertListener mOnAlertListener = new TomatoAlertDialog.OnAlertListener() {

        @Override
        public void onConfirmClick(int type) {
            switch (type) {
                case AlertType.DELETE:
                    viewModel.requestDeleteAddress();
                    break;
                case AlertType.UPDATE_ADDRESS_INFO:
                    viewModel.onSaveAddressClick();
                    break;
            }
        }

        @Override
        public void onCancelClick(int type) {
        }
    };

    /**
     * Shared by both adapters; what a tap does depends on the screen currently shown.
     */
    private AddrSearchAdapter.OnItemClickListener mOnItemClickListener = new AddrSearchAdapter.OnItemClickListener() {

        @Override
        public void onChnageAddressClick(final AddressView item) {
            // On the recent list a tap saves at once: address types 2 and 3 are stored with base
            // flag "1", all others with "0". For example, a type 3 item is saved as "1" and a type
            // 4 item as "0".
            if (viewModel.uiType == UIType.RECENT_ADDRESSS) {
                int addrGbType = item.getAddrGbTypeInteger();

                String isBaseAddress = "0";
                if (addrGbType == 2 || addrGbType == 3) { // 집, 회사
                    isBaseAddress = "1";
                }

                saveItem(item, isBaseAddress);
            } else {
                // From the search results, the tapped item becomes the choice and the
                // detail-address screen opens.
                viewModel.setChoiceItem(item);
                changeUI(UIType.DETAIL_ADDRESS);
            }
        }

        @Override
        public void onStartEditScreenClick(AddressView item) {
            // The choice is recorded before the screen switch because the EDIT branch of changeUI
            // reads viewModel.item for its type and detail address.
            viewModel.setChoiceItem(item);
            changeUI(UIType.EDIT);
        }

    };

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the context is not an Activity, activity stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the lifecycle owner lets LiveData bound in
        // the layout update the views.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fmt_addr_search, container, false);
        viewBinding.setLifecycleOwner(this);

        return currentView = viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the observers registered in initAfterBinding use the view model and
        // adapters created in initDataBinding.
        initStartView();
        initDataBinding();
        initAfterBinding();
    }

    protected void initStartView() {
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Precondition: the fragment was built by newInstance; otherwise getArguments returns null
        // and this call throws.
        isCallMain = getArguments().getString("isCallMain");

        // 주소 검색
        viewBinding.etSchLocate.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard search action runs doSearchLocate(true), hides the keyboard and
            // consumes the event. While a request is in progress (isProc), or for any other
            // action, it returns false so the default handling runs.
            if (v.getId() == R.id.etSchLocate) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!viewModel.isProc) {
                        viewModel.doSearchLocate(true);
                        imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0);
                        return true;
                    }
                }
            }
            return false;
        });

        slideInLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
        slideOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        slideOutRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
    }

    protected void initDataBinding() {
        // A new view model is built each time the view is created, so search state lives only as
        // long as this view.
        viewModel = new AddrSearchViewModel(getActivity().getApplication());
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);

        // Both adapters share the one view model; the UIType passed in tells each which list it
        // serves.
        adapter = new AddrSearchAdapter(viewModel, UIType.SEARCH);
        initRecyclerView(viewBinding.recyclerView, adapter);

        recentAddresssAdapter = new AddrSearchAdapter(viewModel, UIType.RECENT_ADDRESSS);
        initRecyclerView(viewBinding.rccRecentAddresss, recentAddresssAdapter);
    }

    private void initRecyclerView(RecyclerView recyclerView, AddrSearchAdapter adapter) {
        adapter.setOnClickListener(mOnItemClickListener);
        // Inside the lambda, adapter is the parameter. Only the search adapter pages, and only
        // until isPageEnd: it shows a progress row, then asks for the next page with
        // doSearchLocate(false).
        adapter.setOnBottomReachedListener(page -> {
            if ((adapter != recentAddresssAdapter) && (!viewModel.isPageEnd) ) {
                adapter.setProgressMore(true);
                viewModel.doSearchLocate(false);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    protected void initAfterBinding() {
        // The view model sends a string resource id, which is unboxed for setText.
        viewModel.changeTitle.observe(this, titleResId -> viewBinding.tvSchTitle.setText(titleResId.intValue()));

        // 최근 주소 목록 초기화
        viewModel.initRecentAddressEvent.observe(this, list -> {
            // The recent list is shown first; changeUI returns early if it is already the current
            // screen.
            changeUI(UIType.RECENT_ADDRESSS);
            recentAddresssAdapter.setProgressMore(false);
            recentAddresssAdapter.setItems(list);
        });

        // 주소 검색 목록 초기화
        viewModel.locListEvent.observe(this, list -> {
            // The progress row added by the bottom-reached listener is removed before the list
            // changes.
            adapter.setProgressMore(false);
            // Items are replaced on page 1. Other pages, the last one too, are appended to the
            // current list.
            if (viewModel.curPage == 1) {
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
        });

        // 키보드 Hide
        viewModel.keyboardEvent.observe(this, aVoid -> imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0));

        // Back presses coming from the layout's button go through the same screen logic as
        // onBackClick.
        viewModel.onBackClickEvent.observe(this, aVoid -> onBackClick());

        // 최근 주소 삭제
        viewModel.deleteEvent.observe(this, item -> {
            // Removes the deleted address from the recent list; a null item is ignored.
            if (item != null) {
                recentAddresssAdapter.itemDelete(item);
            }
        });

        // 최근 주소 삭제 Alert
        viewModel.showDeleteAlertEvent.observe(this, aVoid -> showAlertDialog(AlertType.DELETE, "\uc774 \uc8fc\uc18c\ub97c \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", "\uc0ad\uc81c"));

        // 기본 배송지 수정 알림
        viewModel.showUpdateAlertEvent.observe(this, aVoid -> showAlertDialog(AlertType.UPDATE_ADDRESS_INFO, "\uae30\ubcf8 \ubc30\uc1a1\uc9c0\ub97c \uc218\uc815\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", "\ud655\uc778"));

        viewModel.editEvent.observe(this, addressView -> {
            // The detail address typed in the field is copied into the item before the update
            // request is sent.
            addressView.setDetAddr(StringUtil.nullToString(viewBinding.etDetAddr.getText().toString()));
            viewModel.requestUpdateAddrInfoAndSelectRecentAddr(addressView);
        });

        viewModel.saveEvent.observe(this, addressView -> {
            // Keyword and detail address come from the input fields. The base flag is "1" only
            // when the base-address toggle is selected.
            addressView.setKeyword(viewBinding.etSchLocate.getText().toString());
            addressView.setDetAddr(StringUtil.nullToString(viewBinding.etDetAddr.getText().toString()));

            String isBaseAddress = "0";
            if (viewBinding.lnaBaseAddressLayout.isSelected()) {
                isBaseAddress = "1";
            }

            saveItem(addressView, isBaseAddress);
        });

        // Messages are shown with the attached activity as the context.
        viewModel.toastEvent.observe(this, toast -> SystemUtil.showToast(activity, toast));

        // Closing hides the keyboard and reports false to the host, if one is registered.
        viewModel.closeEvent.observe(this, aVoid -> {
            // 키보드 Hide
            imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0);

            if (listener != null) {
                listener.onFragmentInteraction(false);
            }
        });

        viewModel.changeUIEvent.observe(this, this::changeUI);

        // The loading dialog is handled only when the host is a BaseActivity or a
        // BaseWebViewActivity; for other hosts the event has no effect.
        viewModel.showLoadingDialogEvent.observe(this, isShow -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                if (isShow) {
                    ((BaseActivity) activity).showLoadingDialog("");
                } else {
                    ((BaseActivity) activity).hideLoadingDialog();
                }
            } else if (activity instanceof BaseWebViewActivity) {
                if (isShow) {
                    ((BaseWebViewActivity) activity).showLoadingDialog("");
                } else {
                    ((BaseWebViewActivity) activity).hideLoadingDialog();
                }
            }
        });

        // 기본 배송지 기본 여부 체크박스 선택 및 선택 해제
        viewModel.changeBaseAddressCheckBoxEvent.observe(this, aVoid -> {
            // The toggle flips its selected state and copies it to viewModel.isBaseAddressSelected
            // so the view and the view model agree.
            boolean selected = !viewBinding.lnaBaseAddressLayout.isSelected();
            viewBinding.lnaBaseAddressLayout.setSelected(selected);
            viewModel.isBaseAddressSelected = selected;
        });
    }

    /**
     * @param type    Alert Type
     * @param message Alert 메시지
     * @param btnText Alert 확인 버튼 문구
     * @Method Name : showAlertDialog
     * @Description : Alert
     */
    private void showAlertDialog(int type, String message, String btnText) {
        // No dialog is built once the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        // Alert Dialog
        TomatoAlertDialog alertDialog = new TomatoAlertDialog(getActivity(), type, message, btnText, mOnAlertListener);
        alertDialog.setCanceledOnTouchOutside(true); // Alert 화면 터치 처리
        alertDialog.setCancelable(true); // Back 키 처리
        // The dialog window is stretched to match the parent in both directions.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        alertDialog.show();
    }

    /**
     * @Method Name : onBackClick
     * @Description : Back Button Click
     */
    private void onBackClick() {
        // 키보드 Hide
        imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0);

        // Back navigation: the recent list closes the fragment, search and edit return to the
        // recent list, and detail entry returns to search.
        switch (viewModel.uiType) {
            case UIType.RECENT_ADDRESSS:
                viewModel.closeEvent.call();
                break;
            case UIType.SEARCH:
                changeUI(UIType.RECENT_ADDRESSS);
                break;
            case UIType.EDIT:
                changeUI(UIType.RECENT_ADDRESSS);
                break;
            case UIType.DETAIL_ADDRESS:
                changeUI(UIType.SEARCH);
                break;
        }
    }

    /**
     * @param uiType UI Type
     * @Method Name : changeUI
     * @Description : UI 변경
     */
    private void changeUI(int uiType) {
        // Switching to the screen already shown does nothing, so no animation runs twice.
        if (viewModel.uiType == uiType) {
            return;
        }

        // Defaults are a forward move: the search list slides in from the right while the recent
        // list slides out to the left. Backward moves override these with slideInLeft and
        // slideOutRight.
        View showView = viewBinding.recyclerView;
        View hideView = viewBinding.rccRecentAddresss;
        Animation showAnimation = slideInRight;
        Animation hideAnimation = slideOutLeft;

        viewBinding.schInputLayout.setVisibility(View.VISIBLE);
        viewBinding.btnPrev.setVisibility(View.VISIBLE);

        switch (uiType) {
            case UIType.RECENT_ADDRESSS:
                viewBinding.tvSchTitle.setText(R.string.title_address_setting);
                viewBinding.btnPrev.setVisibility(View.GONE);

                // The views are swapped only when coming from SEARCH or EDIT; the recent list then
                // slides back in over the view being left.
                if (viewModel.uiType == UIType.SEARCH) {
                    showView = viewBinding.rccRecentAddresss;
                    hideView = viewBinding.recyclerView;
                } else if (viewModel.uiType == UIType.EDIT) {
                    showView = viewBinding.rccRecentAddresss;
                    hideView = viewBinding.detInputLayout;
                }

                showAnimation = slideInLeft;
                hideAnimation = slideOutRight;

                break;

            case UIType.SEARCH:
                viewBinding.tvSchTitle.setText(R.string.title_address_search);

                showView = viewBinding.recyclerView;
                hideView = viewBinding.rccRecentAddresss;

                // Returning from detail entry: the search list comes back and the detail form
                // slides out to the right.
                if (viewModel.uiType == UIType.DETAIL_ADDRESS) {
                    showView = viewBinding.recyclerView;
                    hideView = viewBinding.detInputLayout;
                    showAnimation = slideInLeft;
                    hideAnimation = slideOutRight;
                }

                break;

            case UIType.EDIT:
                viewBinding.tvSchTitle.setText(R.string.title_detail_address_setting);
                viewBinding.schInputLayout.setVisibility(View.GONE);

                // The address type picks the controls. Type 1 shows delete and the toggle,
                // unchecked. Types 2 and 3 show the description and check the toggle. Type 4
                // behaves like type 1 but then hides delete. Any other type hides description and
                // controls.
                int type = viewModel.item.getAddrGbTypeInteger();

                if (type == 1) { // 현위치
                    setBaseAddressSelected(View.GONE, View.VISIBLE, false);
                } else if (type == 2 || type == 3) { // 집, 회사
                    setBaseAddressSelected(View.VISIBLE, View.GONE, true);
                } else if (type == 4) { // 기본 배송지
                    setBaseAddressSelected(View.GONE, View.VISIBLE, false);

                    viewBinding.btnDelete.setVisibility(View.GONE);
                } else {
                    setBaseAddressSelected(View.GONE, View.GONE, false);
                }

                // Runs after setBaseAddressSelected, which has just emptied etDetAddr.
                viewModel.detailAddr.setValue(viewModel.item.getDetAddr());

                showView = viewBinding.detInputLayout;
                hideView = viewBinding.rccRecentAddresss;

                break;

            case UIType.DETAIL_ADDRESS:
                viewBinding.tvSchTitle.setText(R.string.title_detail_address_setting);

                // With saved recent addresses, delete and the description are hidden and the
                // toggle is shown unchecked. With none, the description is shown, the toggle is
                // hidden and the base flag is set to true.
                if (recentAddresssAdapter.getItemCount() > 0) {
                    setBaseAddressSelected(View.GONE, View.GONE, false);
                    viewBinding.lnaBaseAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    setBaseAddressSelected(View.VISIBLE, View.GONE, true);
                }

                showView = viewBinding.detInputLayout;
                hideView = viewBinding.recyclerView;
                break;
        }

        // Written only after the switch, because every branch above compares against the previous
        // screen.
        viewModel.uiType = uiType;

        // The incoming view is made visible before it animates; the outgoing view starts its
        // animation and is then set to GONE.
        showView.setVisibility(View.VISIBLE);
        showView.startAnimation(showAnimation);

        hideView.startAnimation(hideAnimation);
        hideView.setVisibility(View.GONE);
    }

    /**
     * @param descriptionVisible 집 및 회사에 대한 기본 배송지 기본 여부 체크박스 설명
     * @param controlVisible     기본배송지 기본 여부 체크박스, 삭제 버튼 연동 및 선택 처리
     * @param checked            체크박스 선택 여부
     * @Method Name : setBaseAddressSelected
     */
    private void setBaseAddressSelected(int descriptionVisible, int controlVisible, boolean checked) {
        // Always empties the detail field. The delete button and the base toggle share
        // controlVisible, and the checked state is copied to the view model.
        viewBinding.etDetAddr.setText("");
        viewBinding.lnaBaseAddressDescription.setVisibility(descriptionVisible);
        viewBinding.btnDelete.setVisibility(controlVisible);
        viewBinding.lnaBaseAddressLayout.setVisibility(controlVisible);

        viewBinding.lnaBaseAddressLayout.setSelected(checked);
        viewModel.isBaseAddressSelected = checked;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so nothing calls the host after detaching.
        listener = null;
    }

    /**
     * Stores the chosen address in preferences. Name, zip, jibun and street addresses pass through
     * nullToString. Detail address, H code and coordinates are stored as returned; latitude comes
     * from YPos and longitude from XPos. It then marks application data as changed and reports
     * true to the listener, which must already be registered.
     */
    private void saveItem(AddressView item, String isBaseAddress) {
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS_NAME, StringUtil.nullToString(item.getAddrNm()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ZIP_NO, StringUtil.nullToString(item.getZipNo()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ADDRESS, StringUtil.nullToString(item.getJibunAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_ROAD_ADDRESS, StringUtil.nullToString(item.getStreetAddr()));
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_DETAIL_ADDRESS, item.getDetAddr());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_H_CODE, item.getHCode());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LATITUDE, item.getYPos());
        PreferencesUtil.edit(BaseCommand.PREF_LOCATION_LONGITUDE, item.getXPos());
        PreferencesUtil.edit(BaseCommand.PREF_BASE_ADDRESS_CHECK_BOX_STATUS, isBaseAddress);
        TomatoApplication.getInstance().setDataChange(true);
        listener.onFragmentInteraction(true);
    }

    /**
     * 주소 검색 타입
     */
    public static class UIType {
        /**
         * Compared against viewModel.uiType and passed to AddrSearchAdapter to tell the two lists
         * apart.
         */
        public static final int RECENT_ADDRESSS = 0; // 최근 배송지 목록
        public static final int SEARCH = 1; // 주소검색
        public static final int EDIT = 2; // 이름변경 및 삭제
        public static final int DETAIL_ADDRESS = 3; // 상세주소 입력
    }

    private class AlertType {
        /**
         * Passed into TomatoAlertDialog and handed back to onConfirmClick to pick the action.
         */
        public static final int DELETE = 1; // 삭제
        public static final int UPDATE_ADDRESS_INFO = 2; // 주소정보 수정
    }

    /**
     * Stores isCallMain in the arguments, where initStartView reads it.
     */
    public static AddrSearchFragment newInstance(String isCallMain) {
        AddrSearchFragment addrSearchFragment = new AddrSearchFragment();
        Bundle args = new Bundle();
        args.putString("isCallMain", isCallMain);

        addrSearchFragment.setArguments(args);

        return addrSearchFragment;
    }

    public void addFragmentInteractionListener(OnFragmentInteractionListener l) {
        // Must be called before any path reaches saveItem, which calls the listener without a null
        // check.
        listener = l;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Object item);
    }
}
