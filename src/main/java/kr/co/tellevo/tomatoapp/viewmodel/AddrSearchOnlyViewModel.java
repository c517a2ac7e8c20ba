/*
 * Backs an address-search screen. doSearchLocate sends the search word and a page number to the
 * address service, and the result comes back through onRetrieveDataSuccess as a list of
 * AddressView, or through onRetrieveDataError as a toast. curPage, isPageEnd and isProc are public
 * paging state that the view shares when asking for further pages. Choosing an item fills the
 * lot-number and road-name address fields, and saving emits that item. One-shot events carry
 * keyboard, back, close and toast requests to the view.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.model.rest.AddrLinkApi;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.rest.AddressService;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.util.StringUtil;

/**
 * 주소 검색 FragmentOnly 용 ViewModel
 */
public class AddrSearchOnlyViewModel extends BaseViewModel<Object> {

    public SingleLiveEvent<List<AddressView>> locListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<AddressView> saveEvent = new SingleLiveEvent<>();
    
    public SingleLiveEvent keyboardEvent = new SingleLiveEvent(); /* 키보드 포커싱 자리 이동 */
    public SingleLiveEvent prevEvent = new SingleLiveEvent(); /* 뒤로 가기 */

    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>(); /* MSG 처리 */
    public SingleLiveEvent closeEvent = new SingleLiveEvent(); /* Fragment 닫기 */

    public MutableLiveData<String> schWord = new MutableLiveData<>(""); /* 검색 단어 */
    public MutableLiveData<String> jibunAddr = new MutableLiveData<>(""); /* 지번 주소 */
    public MutableLiveData<String> streetAddr = new MutableLiveData<>(""); /* 도로명 주소 */

    private AddressService addressClient = null; /* 주소 검색 API */
    /**
     * Starts at 1; a new search resets it, a next-page request raises it, and a failed request
     * lowers it again.
     */
    public int curPage = 1; /* 현재 페이지 */
    private final int pageSize = 50; /* 페이지 크기 */
    /**
     * Starts true, so no further page is assumed until a result shows that more pages exist.
     */
    public boolean isPageEnd = true; /* 마지막 페이지 여부 */
    /**
     * Set when a request goes out and cleared by either result callback.
     */
    public boolean isProc = false; /* 진행 중 여부 */
    public AddressView item = null; /* 선택 아이템 */

    /**
     * ViewModel 생성
     * @param application
     */
    public AddrSearchOnlyViewModel(Application application) {
        super(application);
        // The creator is initialised with the context before its static service factory is called;
        // the returned instance is not kept.
        RetrofitCreator.getInstance(context);
        addressClient = RetrofitCreator.createAddressService(AddressService.class);
    }

    public void onClickPrev() {
        prevEvent.call();
    }

    public void onClickClose() {
        closeEvent.call();
    }
    
    /**
     * 주소지 검색
     * @param isSearch
     */
    public void doSearchLocate(boolean isSearch) {
        // A word made only of spaces, such as "  ", trims to empty, so it shows a toast and sends
        // no request.
        if(schWord.getValue().trim().isEmpty()) {
            toastEvent.setValue(context.getString(R.string.invalid_sch_text));
        }
        else {
            isProc = true;
            if(isSearch) {
                // A fresh search starts from page 1 and counts as the last page until the response
                // says otherwise.
                curPage = 1;
                isPageEnd = true;
            }
            else {
                curPage++;
            }

            String apiKey = "YOUR_ADDRESS_API_KEY";
            addDisposable(addressClient.reqAddress(schWord.getValue(), curPage, pageSize, apiKey, "json"), getSingleObserver());
            // Fired right after sending, so the view can move focus away from the search field.
            keyboardEvent.call();
        }
    }

    /**
     * 아이템 선택
     * @param item
     */
    public void setChoiceItem(AddressView item) {
        this.item = item;
        jibunAddr.setValue(item.getJibunAddr());
        streetAddr.setValue(item.getStreetAddr());
    }

    /**
     * 선택한 주소 저장
     */
    public void onClickSaveAddr() {
        // Emits whatever item was last chosen, which is null if none has been chosen yet.
        saveEvent.setValue(item);
    }
    
    @Override
    public void onRetrieveDataSuccess(Object data) {
        /* 주소지 검색 성공 */
        if(data instanceof AddrLinkApi) {
            // Data of other types is ignored and leaves isProc unchanged.
            isProc = false;

            List<AddressView> addrList = new ArrayList<>();

            AddrLinkApi addrLinkApi = (AddrLinkApi)data;
            if(addrLinkApi.getResults() != null) {
                // The total arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException.
                int totalCnt = Integer.parseInt(addrLinkApi.getResults().getCommon().getTotalCount());
                // Ceiling division: a total of 120 gives (119)/50+1 = 3 pages, so curPage 3 marks
                // the end, and a total of 0 gives 1.
                int lastPage = (totalCnt - 1) / pageSize + 1;
                isPageEnd = (lastPage > curPage ? false : true);

                /* 리스트 생성 */
                for(AddrLinkApi.AddrLinkJuso juso : addrLinkApi.getResults().getJuso()) {

                    AddressView view = new AddressView();

                    view.setAddrCd(juso.getAdmCd());
                    view.setAddrNm(getAddrNm(juso));
                    view.setZipNo(juso.getZipNo());
                    view.setJibunAddr(juso.getJibunAddr());
                    view.setStreetAddr(juso.getRoadAddr());
                    view.setStreetAddrPart(juso.getRoadAddrPart1());

                    addrList.add(view);
                }

            }

            // Emitted even when results are null, in which case the list is empty.
            locListEvent.setValue(addrList);
        }
    }

    @Override
    public void onRetrieveDataError(Throwable e) {
        // Clears the in-progress flag so another request can follow; the toast shows the
        // throwable's message, which can be null.
        isProc = false;
        // A next page that failed is the one asked for next.
        if (curPage > 1) curPage--;
        toastEvent.setValue(e.getMessage());
    }

    /**
     * 주소명 얻기
     * @param addrLinkJuso
     * @return
     */
    private String getAddrNm(AddrLinkApi.AddrLinkJuso addrLinkJuso) {
        // A non-empty building name is used as is; otherwise a name is derived from the first
        // road-address part.
        String addrNm = addrLinkJuso.getBdNm();
        if(StringUtil.isNullOrEmpty(addrLinkJuso.getBdNm())) {
            // Tokens from index 2 on are joined without spaces, and joining stops once the length
            // passes 10. For "Seoul Jung-gu Sejong-daero 110" it stops after "Sejong-daero" (12
            // characters), so the result can exceed 10.
            String[] prtAddr = addrLinkJuso.getRoadAddrPart1().split(" ");
            if(prtAddr.length > 2) {
                addrNm = "";
                for(int i = 2; i < prtAddr.length; i++) {
                    addrNm += prtAddr[i];
                    if(addrNm.length() > 10) break;
                }
            }
            else {
                // With two or fewer space-separated tokens, the whole road-address part is used.
                addrNm = addrLinkJuso.getRoadAddrPart1();
            }
        }

        return addrNm;
    }
}
