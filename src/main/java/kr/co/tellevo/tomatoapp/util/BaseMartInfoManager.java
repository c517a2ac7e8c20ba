package kr.co.tellevo.tomatoapp.util;

import java.util.HashMap;
import java.util.Map;

import kr.co.tellevo.tomatoapp.model.rest.MartInfo;

/**
 * 가맹점 정보 Management Helper Class
 */
public class BaseMartInfoManager {

    // Variable ================================================ /

    /**
     * 맵 뷰 생성 넘버
     */
    protected int mMapViewTagNumber = 0;
    /**
     * 생성된 맵 뷰와 마트 정보 매핑
     */
    protected Map<String, MartInfo> mMartInfoMap = new HashMap<>();

    // Constructor ============================================= /

    public BaseMartInfoManager() {
        mMapViewTagNumber = 0;
    }

    // Public Method =========================================== /

    public MartInfo getMartInfo(String strCd) {
        // Keys are store codes. Returns null when no mart with that code is stored.
        return mMartInfoMap.get(strCd);
    }

}
