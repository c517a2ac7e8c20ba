package kr.co.tellevo.tomatoapp.rest;

import io.reactivex.Single;

import kr.co.tellevo.tomatoapp.base.BaseModel;
import kr.co.tellevo.tomatoapp.model.rest.AddressInfoEx;
import kr.co.tellevo.tomatoapp.model.rest.MartList;
import kr.co.tellevo.tomatoapp.model.rest.RecentAddressInfo;
import kr.co.tellevo.tomatoapp.model.rest.ResPush;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.model.rest.SystemCheck;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitService {

	/**
	 * Store 를 on/off 시키는 API
	 * @param storeCode		STR_CD
	 * @param token			_ltoken
	 * @param cashierCode   CASHIER_CD
	 */
	@GET("/mem/addMemMart.ajax")
	Single<ResultMap<BaseModel>> addMemMart(
			@Query("STR_CD") String storeCode,
			@Query("_ltoken") String token,
			@Query("CASHIER_CD") String cashierCode
	);

	/**
	 * 푸시를 클릭했을때 날리는 API
	 */
	@GET("/app/appPushClick.ajax")
	Single<ResultMap<BaseModel>> appPushClick(
			@Query("OP_MSHP_NOTI_NO") String notiNo,
			@Query("RAN_MSHP_ID") String ranMshpId,
			@Query("OS") String os
	);

	/**
	 * 푸시가 왔을 때 날리는 API
	 */
	@GET("/app/appPushReceive.ajax")
	Single<ResultMap<ResPush>> appPushReceive(
			@Query("OP_MSHP_NOTI_NO") String notiNo,
			@Query("RAN_MSHP_ID") String ranMshpId,
			@Query("OS") String os
	);

	/**
	 * 최근 주소지 설정 할 떄 주소지 등록
	 * @param mshpDvylocNo		의미없음
	 * @param strCd				의미없음
	 * @param token				_ltoken
	 * @param zipCd				우편번호
	 * @param addrOrg			지번 주소
	 * @param detailAddr		상세주소
	 */
	@GET("/app/updateAddrInfoAndSelectRecentAddr.ajax")
	Single<ResultMap<AddressInfoEx>> updateAddrInfoAndSelectRecentAddr(
			@Query("MSHP_DVYLOC_NO") String mshpDvylocNo,
			@Query("STR_CD") String strCd,
			@Query("_ltoken") String token,
			@Query("ZIP_CD") String zipCd,
			@Query("ADDR_ORG") String addrOrg,
			@Query("detailAddr") String detailAddr,
			@Query("type") String type
	);

	/**
	 * 최근 설정한 주소지 조회
	 *
	 * @param token		_ltoken
	 */
	@GET("/app/appRecentAddrSearch.ajax ")
	Single<ResultMap<RecentAddressInfo>> appRecentAddrSearch(
			@Query("_ltoken") String token
	);

	/**
	 * 회원 주소지 삭제
	 * @param mshpDvylocNo		의미없음
	 * @param strCd				Store Code
	 * @param token				_ltoken
	 */
	@GET("/app/deleteAddrInfo.ajax")
	Single<ResultMap<BaseModel>> deleteAddrInfo(
			@Query("MSHP_DVYLOC_NO") String mshpDvylocNo,
			@Query("STR_CD") String strCd,
			@Query("_ltoken") String token
	);


	/**
	 * 스토어 찜 해제 API
	 * @param strCd			Store Code
	 * @param token			_ltoken
	 */
	@GET("/deleteOpMmMshpItrstStr.ajax")
	Single<ResultMap<BaseModel>> deleteOpMmMshpItrstStr(
			@Query("STR_CD") String strCd,
			@Query("_ltoken") String token
	);

	/**
	 * 근처 마트 리스트
	 * @param lat			현재 위치 위도
	 * @param lon			현재 위치 경도
	 * @param code			사용안함 [ null ]
	 * @param token			_ltoken
	 * @param distance		검색거리
	 */
	@GET("/mem/selectMyNearMartList.ajax")
	Single<ResultMap<MartList>> selectMyNearMartList(
			@Query("_lat") String lat,
			@Query("_longi") String lon,
			@Query("_hCode") String code,
			@Query("_ltoken") String token,
			@Query("_dist") String distance
	);

	/**
	 * 마트 검색
	 * @param lat			현재 위치 위도
	 * @param lon			현재 위치 경도
	 * @param code			사용안함 [ null ]
	 * @param token			_ltoken
	 * @param distance		검색거리
	 * @param mapCenterLat	맵 중심위도
	 * @param mapCenterLong	맵 중심경도
	 * @param mapCenterCode	맵 중신 사용안함 [ null ]
	 * @param callType		호출타입
	 * @return MartList
	 */
	@GET("/mem/selectMyNearMartList.ajax")
	Single<ResultMap<MartList>> selectMyNearMartList(
			@Query("_lat") String lat,
			@Query("_longi") String lon,
			@Query("_hCode") String code,
			@Query("_ltoken") String token,
			@Query("_dist") String distance,
			@Query("mapCenterLat") String mapCenterLat,
			@Query("mapCenterLong") String mapCenterLong,
			@Query("mapCenterHCode") String mapCenterCode,
			@Query("callType") String callType
	);


	/**
	 * 현재 실행 시 system 상태 변경 API
	 */
	@GET("/app/appStartCheck.ajax")
	Single<ResultMap<SystemCheck>> appStartCheck();

	/**
	 * 현재 실행 시 system 상태 변경 API 2
	 */
	@GET("/app/appStartCheck2.ajax")
	Single<ResultMap<SystemCheck>> appStartCheck2();


	/**
	 * 앱 설치시 푸시토큰 설정 API
	 * @param appOs			A: Android, I: iOS
	 */
	@GET("/app/updatePushMobToken.ajax")
	Single<ResultMap<BaseModel>> updatePushMobToken(
			@Query("RAN_MSHP_ID") String ranMshpId,
			@Query("MOB_TOKEN")	String pushKey,
			@Query("type") String appOs
	);
}
