/*
 * Drives the address screen: it loads the user's recent delivery addresses as soon as it is
 * created, searches addresses by keyword through the address API with a fallback to the Kakao API,
 * and lets the user pick, save, edit, delete or update an address. Each request is passed to
 * addDisposable with the shared observer. Every response therefore arrives in
 * onRetrieveDataSuccess and is routed by its runtime class, and every failure arrives in
 * onRetrieveDataError. Results reach the fragment only through the SingleLiveEvent fields. The
 * chosen address is kept in item, which setChoiceItem must fill before the save or delete paths
 * read it.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseModel;
import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.model.rest.AddrLinkApi;
import kr.co.tellevo.tomatoapp.model.rest.AddressInfo;
import kr.co.tellevo.tomatoapp.model.rest.AddressInfoEx;
import kr.co.tellevo.tomatoapp.model.rest.KakaoAddressSearch;
import kr.co.tellevo.tomatoapp.model.rest.KakaoKeywordSearch;
import kr.co.tellevo.tomatoapp.model.rest.RecentAddressInfo;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.rest.AddressService;
import kr.co.tellevo.tomatoapp.rest.KakaoService;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;

public class AddrSearchViewModel extends BaseViewModel<Object> {

    /**
     * Values for schType. Every search tries the address API first, and Kakao is used only after
     * an address request fails.
     */
    public final int SEARCH_TYPE_ADDRESS = 0;
    public final int SEARCH_TYPE_KAKAO = 1;

    /**
     * String flags sent as the base-address field of the update request: CHECK when
     * isBaseAddressSelected is true, otherwise UNCHECK.
     */
    public static class BaseAddressCheckBoxStatus {
        public final static String CHECK = "1";
        public final static String UNCHECK = "0";
    }

    // 표면적으로 여러가지 역할을 하고 있다.
    // 1. 최근 주소 관리
    // 2-1. 대량배송 선택 검색
    // 2-2. 일반배송 주소 수정

    // 이벤트
    public SingleLiveEvent<List<AddressView>> initRecentAddressEvent = new SingleLiveEvent<>();
    /**
     * Carries search result lists from both the address API and the Kakao keyword search. An empty
     * list is still emitted when the address API reports an error.
     */
    public SingleLiveEvent<List<AddressView>> locListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> changeTitle = new SingleLiveEvent<>();
    /**
     * Emits the chosen address once it has a region code, either directly or after the Kakao
     * lookup has filled the code in.
     */
    public SingleLiveEvent<AddressView> saveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<AddressView> editEvent = new SingleLiveEvent<>();
    /**
     * Emits delItem when the server reports the success code for a delete or update reply.
     */
    public SingleLiveEvent<AddressView> deleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent showDeleteAlertEvent = new SingleLiveEvent();
    public SingleLiveEvent showUpdateAlertEvent = new SingleLiveEvent(); // 최근 주소 변경 알림창
    public SingleLiveEvent keyboardEvent = new SingleLiveEvent();
    public SingleLiveEvent onBackClickEvent = new SingleLiveEvent();
    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    public SingleLiveEvent closeEvent = new SingleLiveEvent();
    public SingleLiveEvent<Integer> changeUIEvent = new SingleLiveEvent<>(); // 0: 최근 주소, 1: 주소 검색 리스트
    public SingleLiveEvent<Boolean> showLoadingDialogEvent = new SingleLiveEvent();
    public SingleLiveEvent changeBaseAddressCheckBoxEvent = new SingleLiveEvent();

    // data binding
    public MutableLiveData<String> schWord = new MutableLiveData<>(""); // 검색 텍스트
    public MutableLiveData<String> jibunAddr = new MutableLiveData<>(""); // 지번 주소
    public MutableLiveData<String> streetAddr = new MutableLiveData<>(""); // 도로명 주소
    public MutableLiveData<String> detailAddr = new MutableLiveData<>(""); // 상세 주소

    public int uiType = AddrSearchFragment.UIType.RECENT_ADDRESSS; // 0: 최근 주소 관리, 1: 대량배송 주소 검색, 2: 일반배송 주소 수정
    private KakaoService kakaoClient = null;
    private AddressService addressClient = null;
    /**
     * Page requested from the search API, counted from 1. A new search resets it to 1, and each
     * next-page call advances it by one.
     */
    public int curPage = 1;
    /**
     * Items per search page. It starts at 50 for the address API, is set to 10 when a failed
     * request falls back to Kakao, and keeps 10 for later requests and page-end calculations.
     */
    private int pageSize = 50;

    /**
     * True when no further page is available. It starts true, is set true on each new search, and
     * is recomputed from each search reply.
     */
    public boolean isPageEnd = true;
    /**
     * Blocks overlapping searches. It is set before a search request and cleared when an address
     * API reply or any error arrives.
     */
    public boolean isProc = false;
    /**
     * Address currently chosen. setChoiceItem fills it, and the save and delete paths read it
     * without a null check.
     */
    public AddressView item = null;
    /**
     * Holds the address being deleted, so the success reply can report it after item has been
     * cleared.
     */
    public AddressView delItem = null;

    /**
     * 0: 주소 검색(기본)
     * 1: 카카오 검색(주소 검색 실패 시)
     */
    public int schType = SEARCH_TYPE_ADDRESS;

    /**
     * Also decides whether saving a normal-type address asks for confirmation first, and which
     * flag the update request sends.
     */
    public boolean isBaseAddressSelected = false; // 대표배송지 여부

    private int mAddressSearchRetryCount = 0; // 주소 검색 retry count (실패 시 한 번 마지막 문자를 지우고 재요청한다)

    /**
     * Builds both HTTP clients and then requests the recent address list at once, so a new screen
     * starts with that request already sent.
     */
    public AddrSearchViewModel(@NonNull Application application) {
        super(application);

        RetrofitCreator.getInstanceKakao();
        this.kakaoClient = RetrofitCreator.createKakaoService(KakaoService.class);

        RetrofitCreator.getInstance(this.context);
        this.addressClient = RetrofitCreator.createAddressService(AddressService.class);

        getRecentAddrSearch();
    }

    /**
     * 최근 주소 조회
     */
    private void getRecentAddrSearch() {
        // Marks the screen as showing recent addresses before the request, because the reply fills
        // the recent address list.
        this.uiType = AddrSearchFragment.UIType.RECENT_ADDRESSS;

        addDisposable(this.restClient.appRecentAddrSearch(TomatoApplication.getInstance().getLoginToken()), getSingleObserver());
    }

    public void onBackClick() {
        this.onBackClickEvent.call();
    }

    public void onClickClose() {
        this.closeEvent.call();
    }

    public void doSearchLocate(boolean search) {
        doSearchLocate(search, null);
    }

    /**
     * 지역 조회
     *
     * @param search (true: 키워드로 검색, false: 페이지 이동)
     */
    public void doSearchLocate(boolean search, String schWord) {
        // 검색 텍스트
        if (this.schWord.getValue().trim().isEmpty()) {
            // The bound field is checked even when an explicit word is passed, so a retry still
            // needs non-blank input. Blank input only shows a toast.
            this.toastEvent.setValue(this.context.getString(R.string.invalid_sch_text));
            return;
        }

        // A call made while a request is pending is dropped before the page counter moves, so
        // repeated next-page calls during loading do not skip pages.
        if (this.isProc) {
            return;
        }

        // 주소 검색 시 UI 변경
        if(this.uiType != AddrSearchFragment.UIType.SEARCH) {
            this.changeUIEvent.setValue(AddrSearchFragment.UIType.SEARCH);
        }

        this.isProc = true;
        // Every call starts with the address API. The Kakao request is sent only from
        // onRetrieveDataError.
        this.schType = SEARCH_TYPE_ADDRESS;

        // Example: a new search asks for page 1, and later calls with search false ask for page 2,
        // then page 3.
        if (search) {
            this.curPage = 1;
            this.isPageEnd = true;
        } else {
            ++this.curPage;
        }

        // An explicit word, such as the shortened text from the retry, overrides the bound field
        // for this request only.
        String schText = TextUtils.isEmpty(schWord) ? this.schWord.getValue() : schWord;

        if (this.schType == SEARCH_TYPE_ADDRESS) {
            addDisposable(this.addressClient.reqAddress(schText, this.curPage, this.pageSize, "YOUR_ADDRESS_API_KEY", "json"), getSingleObserver());
        } else {
            addDisposable(this.kakaoClient.reqAddress(schText, this.curPage, this.pageSize), getSingleObserver());
        }

        this.keyboardEvent.call();
    }

    public void onBaseAddressClick() {
        this.changeBaseAddressCheckBoxEvent.call();
    }

    /**
     * Stores the picked result and copies both of its address forms into the bound fields shown on
     * screen.
     */
    public void setChoiceItem(AddressView item) {
        this.item = item;
        this.jibunAddr.setValue(item.getJibunAddr());
        this.streetAddr.setValue(item.getStreetAddr());
    }

    /**
     * 주소 선택 클릭
     */
    public void onClickSaveAddr() {
        // 키보드가 보여질 수 있어서 숨겨준다
        this.keyboardEvent.call();

        // 주소 타입이 대량배송(2), 미니(3)이면 알림창 없이 바로 진행시켜준다.
        int gbType = this.item.getAddrGbTypeInteger();
        if(gbType == 2 || gbType == 3) {
            onSaveAddressClick();
        } else {
            // 기본 주소 변경을 하였다면 알림창을 띄우고, 안 하였다면 바로 진행시켜준다
            if(this.isBaseAddressSelected) {
                // Nothing is saved on this path; only the confirmation event is raised.
                this.showUpdateAlertEvent.call();
            } else {
                onSaveAddressClick();
            }
        }
    }

    /**
     * 주소 선택 결과 전달
     */
    public void onSaveAddressClick() {
        // In edit mode the chosen item is handed back for editing instead of being saved.
        if (this.uiType == AddrSearchFragment.UIType.EDIT) {
            // 수정
            onEditClick(this.item);
        } else {
            // Without a region code the item is not emitted yet. Its lot-number address is
            // geocoded through Kakao, and saveEvent then fires from the KakaoAddressSearch branch
            // of onRetrieveDataSuccess.
            if (StringUtil.isNullOrEmpty(this.item.getHCode())) {
                // 코드 조회 -> 주소 전달
                String jibunAddr = this.item.getJibunAddr();

                addDisposable(this.kakaoClient.reqAddress(jibunAddr), getSingleObserver());
            } else {
                // 주소 전달만 -> 저장 콜
                this.saveEvent.setValue(this.item);
            }
        }
    }

    /**
     * 주소 항목 삭제 클릭
     */
    public void onDeleteAddressClick() {
        this.showDeleteAlertEvent.call();
    }

    /**
     * 주소 항목 삭제
     */
    public void requestDeleteAddress() {
        // 로딩바 보여주기
        this.showLoadingDialogEvent.setValue(true);

        // Moves the selection into delItem so the success branch can emit it, and clears item so
        // the deleted entry is no longer the selection.
        this.delItem = this.item;
        this.item = null;

        // 삭제 시 STR_CD는 저장된 위치 설정 값으로 처리한다.
        addDisposable(this.restClient.deleteAddrInfo(
                this.delItem.getAddrCd(),
                PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""),
                TomatoApplication.getInstance().getLoginToken()), getSingleObserver());
    }

    /**
     * 주소 항목 수정
     *
     * @param addressView
     */
    public void onEditClick(AddressView addressView) {
        this.editEvent.setValue(addressView);
    }

    /**
     * 최근주소 설정(기본 주소로 변경함)
     *
     * @param addressView
     */
    public void requestUpdateAddrInfoAndSelectRecentAddr(AddressView addressView) {

        // 로딩바 보여주기
        this.showLoadingDialogEvent.setValue(true);

        // Sends the address fields together with the base-address flag. The reply is a ResultMap
        // holding a BaseModel, handled in the same branch as a delete reply: it hides the loading
        // dialog and returns to the recent list.
        addDisposable(
            this.restClient.updateAddrInfoAndSelectRecentAddr(
                addressView.getAddrCd(),
                PreferencesUtil.getString(BaseCommand.PREF_LOCATION_STR_CD, ""),
                TomatoApplication.getInstance().getLoginToken(),
                addressView.getZipNo(),
                addressView.getAddrOrg(),
                addressView.getDetAddr(),
                (this.isBaseAddressSelected ? BaseAddressCheckBoxStatus.CHECK : BaseAddressCheckBoxStatus.UNCHECK)
            ),
            getSingleObserver()
        );
    }

    @Override
    public void onRetrieveDataSuccess(Object data) {
        // Each if below tests data against one response class on its own, so exactly one branch
        // handles a given reply.
        if (data instanceof ResultMap) {

            // 배송지 삭제, 수정 시
            if (((ResultMap) data).rsltMap instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) ((ResultMap) data).rsltMap;
                // deleteEvent fires only on the success code, but the loading dialog is hidden and
                // the screen returns to the recent list in every case.
                if (baseModel.getRST_CD().equalsIgnoreCase(BaseCommand.RESPONSE_RESULT_SUCCESS)) {
                    this.deleteEvent.setValue(this.delItem);
                }
                this.showLoadingDialogEvent.setValue(false);

                // 처리 후 최근주소 리스트화면으로 이동
                this.changeUIEvent.setValue(AddrSearchFragment.UIType.RECENT_ADDRESSS);
            } else {
                // Any other result is read as an address list. Recent addresses and the extended
                // variant share this parsing.
                AddressInfo addressInfo = (AddressInfo) ((ResultMap) data).rsltMap;
                List<AddressView> list = new ArrayList<>();
                // If the list is null, nothing is emitted and the loading dialog is left as it is.
                if (addressInfo.getADDR_LIST() != null) {
                    // PASS 1: parse address list info
                    for (AddressInfo.AddressItem addrInfo : addressInfo.getADDR_LIST()) {
                        try {
                            AddressView item = new AddressView();

                            item.setAddrCd(addrInfo.getMSHP_DVYLOC_NO()); // 배송지 번호
                            item.setAddrNm(addrInfo.getMSHP_DVYLOC_NM()); // 배송지 명
                            item.setZipNo(addrInfo.getZIP_CD()); // 우편번호
                            item.setAddrOrg(addrInfo.getADDR_ORG()); // 건물 본번[+부번]
                            item.setAddrGbType(addrInfo.getADDR_GB_TYPE()); // 기본, 대량, 미니 타입
                            item.setJibunAddr(addrInfo.getADD_ADDR()); // 지번 주소
                            item.setStreetAddr(addrInfo.getADDR()); // 도로명 주소
                            item.setDetAddr(addrInfo.getDTL_ADDR()); // 상세 주소
                            item.setHCode(addrInfo.getADSAT_ZONE_CD()); // 지역 코드
                            // Double.parseDouble throws on a missing or non-numeric coordinate.
                            // The catch below then drops that one entry and keeps the rest.
                            item.setXPos(Double.parseDouble(addrInfo.getLONGITUDE())); // 경도
                            item.setYPos(Double.parseDouble(addrInfo.getLATITUDE())); // 위도
                            list.add(item);
                        } catch (Exception e) {
                            // 파싱할 수 없는 항목은 건너뛴다
                        }
                    }

                    // 로딩바 숨기기
                    this.showLoadingDialogEvent.setValue(false);

                    // Only the recent address reply changes the title; both reply types fill the
                    // recent address list.
                    if (((ResultMap) data).rsltMap instanceof RecentAddressInfo) {
                        // 최근 주소 조회
                        this.changeTitle.setValue(R.string.title_address_setting);
                        this.initRecentAddressEvent.setValue(list);
                    } else if (((ResultMap) data).rsltMap instanceof AddressInfoEx) {
                        this.initRecentAddressEvent.setValue(list);
                    }
                }
            }
        }

        // Reply to the geocoding request from onSaveAddressClick. The first document supplies the
        // coordinates and region code, and the zip code is filled only when item has none.
        if (data instanceof KakaoAddressSearch) {
            List<KakaoAddressSearch.KakaoCoordRegionDocument> documents = ((KakaoAddressSearch) data).getDocuments();
            if (documents != null && documents.size() > 0) {
                KakaoAddressSearch.KakaoCoordRegionDocument document = documents.get(0);
                if (document != null) {
                    this.item.setXPos(document.getX());
                    this.item.setYPos(document.getY());
                    if (document.getAddress() != null) {
                        this.item.setHCode(document.getAddress().getH_code());
                    } else {
                        this.item.setHCode("");
                    }
                    if (StringUtil.isNullOrEmpty(this.item.getZipNo())) {
                        if (document.getRoad_address() != null) {
                            this.item.setZipNo(document.getRoad_address().getZone_no());
                        } else {
                            this.item.setZipNo("");
                        }
                    }
                }
            }
            // saveEvent fires even when no document came back, leaving item's coordinates and
            // codes as they were.
            this.saveEvent.setValue(this.item);
        }

        // Kakao results are mapped to a place id, a name, both address forms and coordinates, with
        // no zip or region code. The page-end flag comes from the reply metadata.
        if (data instanceof KakaoKeywordSearch) {
            KakaoKeywordSearch keywordSearch = (KakaoKeywordSearch) data;
            List<KakaoKeywordSearch.KakaoDocument> documents = keywordSearch.getDocuments();
            List<AddressView> list = new ArrayList<>();
            for (KakaoKeywordSearch.KakaoDocument document : documents) {
                AddressView item = new AddressView();

                item.setAddrCd(document.getId());
                item.setAddrNm(document.getPlace_name());
                item.setJibunAddr(document.getAddress_name());
                item.setStreetAddr(document.getRoad_address_name());
                item.setXPos(document.getX());
                item.setYPos(document.getY());

                list.add(item);
            }

            this.changeTitle.setValue(R.string.title_address_search);
            this.locListEvent.setValue(list);
            this.showLoadingDialogEvent.setValue(false);
            this.isPageEnd = keywordSearch.getMeta().is_end();
        }

        if (data instanceof AddrLinkApi) {
            // Cleared first so that the retry below passes the busy check in doSearchLocate.
            this.isProc = false;

            List<AddressView> list = new ArrayList<>();
            AddrLinkApi addrLinkApi = (AddrLinkApi) data;
            if (addrLinkApi.getResults() != null) {
                AddrLinkApi.AddrLinkCommon common = addrLinkApi.getResults().getCommon();
                // "0" in the common block of the reply marks a successful search.
                if ("0".equals(common.getErrorCode())) {
                    int totCount = Integer.parseInt(common.getTotalCount());
                    // This is the last page when the page count, the total rounded up by pageSize,
                    // is not above curPage. Example: 120 results at 50 per page give 119/50+1 = 3
                    // pages, so page 1 is not the end and page 3 is. With 0 results, -1/50
                    // truncates to 0, giving 1 page, so page 1 is the end.
                    this.isPageEnd = (totCount - 1) / this.pageSize + 1 > this.curPage ? false : true;

                    List<AddrLinkApi.AddrLinkJuso> jusoList = addrLinkApi.getResults().getJuso();
                    if (jusoList != null) {
                        for (AddrLinkApi.AddrLinkJuso jusoSearch : jusoList) {
                            AddressView item = new AddressView();

                            item.setAddrCd(jusoSearch.getAdmCd());
                            item.setAddrNm(getAddrNm(jusoSearch));
                            item.setZipNo(jusoSearch.getZipNo());
                            item.setJibunAddr(jusoSearch.getJibunAddr());
                            item.setStreetAddr(jusoSearch.getRoadAddr());
                            item.setStreetAddrPart(jusoSearch.getRoadAddrPart1());

                            list.add(item);
                        }
                    }

                    // A successful reply allows one retry again for the next failure.
                    this.mAddressSearchRetryCount = 0;
                } else {
                    // Example: a failed search for the bound text abcde is retried once as abcd.
                    // If that also fails, the server message is shown and the counter resets. Text
                    // of two characters or fewer is never shortened.
                    if (this.mAddressSearchRetryCount == 0 && this.schWord.getValue().length() > 2) {
                        ++this.mAddressSearchRetryCount;
                        // 실패 시 마지막 문자비워서 다시 검색요청
                        this.doSearchLocate(true, this.schWord.getValue().substring(0, this.schWord.getValue().length() - 1));
                    } else {
                        this.mAddressSearchRetryCount = 0;
                        this.toastEvent.setValue(common.getErrorMessage());
                    }
                }
            }
            // The list is emitted even when it is empty, so an error or a retry also clears the
            // previous results.
            this.changeTitle.setValue(R.string.title_address_search);
            this.locListEvent.setValue(list);
        }
    }

    @Override
    public void onRetrieveDataError(Throwable error) {
        // Cleared so the user can search again after any failure.
        this.isProc = false;

        switch (this.schType) {
            case SEARCH_TYPE_ADDRESS:   // 도로명 주소 API 실패 시 -> 카카오 API 호출
                // The fallback asks for the same page at ten items per page. Because schType
                // starts as the address type, an error from any request, including the
                // recent-address, delete or geocoding calls, also takes this branch.
                this.schType = SEARCH_TYPE_KAKAO;
                this.pageSize = 10;
                addDisposable(this.kakaoClient.reqAddress(this.schWord.getValue(), this.curPage, this.pageSize), getSingleObserver());
                break;

            // Reached when schType is already Kakao. schType goes back to the address API on the
            // next doSearchLocate.
            default:
                // 로딩바 숨기기
                this.showLoadingDialogEvent.setValue(false);

                // The exception message is shown as a toast.
                this.toastEvent.setValue(error.getMessage());
                break;
        }
    }

    /**
     * Builds a short display name. It uses the building name when present; otherwise it takes the
     * road address part from its third space-separated word on, joined without spaces, and stops
     * once the name is longer than ten characters. Example: words x y abcdefgh ijkl mn give
     * abcdefgh (8 characters), then abcdefghijkl (12) and stop. With two or fewer words the whole
     * part is returned.
     */
    private String getAddrNm(AddrLinkApi.AddrLinkJuso addr) {
        String ret = addr.getBdNm();
        if(StringUtil.isNullOrEmpty((addr.getBdNm()))) {
            String words[] = addr.getRoadAddrPart1().split(" ");
            if(words.length > 2) {
                ret = "";
                for(int i = 2; i < words.length; ++i) {
                    ret += words[i];

                    if(ret.length() > 10) {
                        break;
                    }
                }
            } else {
                ret = addr.getRoadAddrPart1();
            }
        }

        return ret;
    }
}
