/*
 * Caches marts in the inherited map keyed by store code and merges each server list into it. Each
 * mart seen for the first time gets a map marker tag from the inherited counter. addMartInfo sorts
 * the incoming marts into new, changed with the same icon, and changed with a different icon, so
 * the caller can update only those markers. The other methods read the same cache to filter marts
 * by delivery or pickup, or to find the mart nearest a point.
 */
package kr.co.tellevo.tomatoapp.util;

import android.location.Location;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kr.co.tellevo.tomatoapp.model.rest.BaseMartInfo;
import kr.co.tellevo.tomatoapp.model.rest.MartInfo;

public class MartInfoManager extends BaseMartInfoManager {

    /**
     * Returns three lists in fixed order: index 0 holds new marts, 1 holds changed marts with the
     * same icon, and 2 holds changed marts with a different icon that pass the filter. Marts
     * identical to the cached entry appear in none of them.
     */
    public List<List<MartInfo>> addMartInfo(String deliveryType, List<MartInfo> marts) {
        List<MartInfo> addedMarts = new ArrayList<>();
        List<MartInfo> samePOIMarts = new ArrayList<>();
        List<MartInfo> changedMarts = new ArrayList<>();

        for (MartInfo mart : marts) {
            if (mMartInfoMap.containsKey(mart.strCd)) {
                MartInfo oldMartInfo = mMartInfoMap.get(mart.strCd);
                // A changed mart replaces the cached one but keeps its old tag, so the existing
                // marker can still be found by tag. Same-icon changes are listed whatever the
                // filter.
                if (!oldMartInfo.equals(mart)) {
                    //기존 데이터 삭제후 신규 데이터 추가
                    mMartInfoMap.remove(mart.strCd);

                    //마트 태그값 설정(기존 값 사용)
                    mart.mapPOIItemTag = oldMartInfo.mapPOIItemTag;
                    mMartInfoMap.put(mart.strCd, mart);

                    //마트 아이콘이 동일한 경우 화면에 아이템 변경 없음
                    if (oldMartInfo.equalsPOIBitmap(mart)) {
                        samePOIMarts.add(mart);
                    } else {
                        //마트 아이콘이 다른 경우
                        //현재 배송/픽업 여부를 판단하여 아이템 변경 여부 결정
                        if (isChangeDeliveryOrPickupType(deliveryType, mart)) {
                            changedMarts.add(mart);
                        }
                    }
                }
            } else {
                // A new mart with a delivery code outside these four is neither cached nor tagged.
                // One with a known code is always cached but listed only if it passes the filter.
                // For example, with the counter at 7, two new marts get tags 7 and 8 and the
                // counter ends at 9.
                switch (mart.dvyYnTp) {
                    case "ALL_DVY_Y":
                    case "APP_DVY_Y":
                    case "STR_DVY_Y":
                    case "DVY_N":
                        mart.mapPOIItemTag = mMapViewTagNumber++;
                        mMartInfoMap.put(mart.strCd, mart);
                        if (isChangeDeliveryOrPickupType(deliveryType, mart)) {
                            addedMarts.add(mart);
                        }
                        break;
                }
            }
        }

        List<List<MartInfo>> result = new ArrayList<>();
        result.add(addedMarts);
        result.add(samePOIMarts);
        result.add(changedMarts);

        return result;
    }

    /**
     * 배송/픽업 타입의 변경 유무
     * @param deliveryType 필터 조건
     * @param martInfo 마트 정보
     * @return 결과값
     */
    public boolean isChangeDeliveryOrPickupType(String deliveryType, MartInfo martInfo) {
        // TOTAL accepts every mart. Any flag not listed returns false.
        switch (deliveryType) {
            case "TOTAL":
                return true;
            case "APP_DVY_Y":
                return martInfo.isDelivery();
            case "STR_DVY_Y":
                return martInfo.isStrDvyYn();
        }
        return false;
    }

    /**
     * Builds a new list either way. The stream path runs on API 24 and above and the loop on older
     * devices, with the same result. Order follows the cache's value iteration.
     */
    public List<MartInfo> getDeliveryMartOrAllMart(boolean isDelivery) {
        if (isDelivery) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return mMartInfoMap.values().stream()
                        .filter(BaseMartInfo::isDeliveryYn)
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                List<MartInfo> result = new ArrayList<>();
                for (MartInfo martInfo : mMartInfoMap.values()) {
                    if (martInfo.isDeliveryYn()) {
                        result.add(martInfo);
                    }
                }
                return result;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return mMartInfoMap.values().stream()
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                return new ArrayList<MartInfo>(mMartInfoMap.values());
            }
        }
    }

    /**
     * Returns null when the cache is empty. Coordinates are parsed from strings on each call, so a
     * malformed value throws NumberFormatException. distanceTo gives meters, and the strict
     * comparison keeps the first mart found on a tie.
     */
    public MartInfo getNearMart(double lat, double lon) {
        MartInfo nearMart = null;
        Location cameraLocation = new Location("");
        cameraLocation.setLatitude(lat);
        cameraLocation.setLongitude(lon);

        float closeDistance = Float.MAX_VALUE;
        for (MartInfo mart : mMartInfoMap.values()) {
            Location martLocation = new Location("");
            martLocation.setLatitude(Double.parseDouble(mart.gpsCdntLat));
            martLocation.setLongitude(Double.parseDouble(mart.gpsCdntLongi));

            float distance = cameraLocation.distanceTo(martLocation);
            if (closeDistance > distance) {
                closeDistance = distance;
                nearMart = mart;
            }
        }

        return nearMart;
    }

    public List<MartInfo> updateDeliveryOrPickupType(String deliveryOrPickupFlag) {
        //마트 정보 리스트(필터링)
        List<MartInfo> filteringMarts;

        // Uses the same three keys as the filter button tags. Any other flag yields an empty list,
        // so every marker would be hidden.
        if (deliveryOrPickupFlag.equals("TOTAL")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                filteringMarts = mMartInfoMap.values().stream()
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                filteringMarts = new ArrayList<MartInfo>(mMartInfoMap.values());
            }
        } else if (deliveryOrPickupFlag.equals("APP_DVY_Y")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //배달 가능 마트만 필터
                filteringMarts = mMartInfoMap.values().stream()
                        .filter(MartInfo::isDelivery)
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                filteringMarts = new ArrayList<>();
                //배달 가능 마트만 필터
                for (MartInfo mart : mMartInfoMap.values()) {
                    if (mart.isDelivery()) {
                        filteringMarts.add(mart);
                    }
                }
            }
        } else if (deliveryOrPickupFlag.equals("STR_DVY_Y")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //픽업 가능 마트만 필터
                filteringMarts = mMartInfoMap.values().stream()
                        .filter(MartInfo::isStrDvyYn)
                        .collect(Collectors.toCollection(ArrayList::new));
            } else {
                filteringMarts = new ArrayList<>();
                //픽업 가능 마트만 필터
                for (MartInfo mart : mMartInfoMap.values()) {
                    if (mart.isStrDvyYn()) {
                        filteringMarts.add(mart);
                    }
                }
            }
        } else {
            filteringMarts = new ArrayList<>();
        }

        return filteringMarts;
    }
}
