package kr.co.tellevo.tomatoapp.rest;

import io.reactivex.Single;

import kr.co.tellevo.tomatoapp.model.rest.KakaoAddressSearch;
import kr.co.tellevo.tomatoapp.model.rest.KakaoCoordRegion;
import kr.co.tellevo.tomatoapp.model.rest.KakaoKeywordSearch;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface KakaoService {

	/**
	 * 질의어로서 주소를 입력하면, 해당 주소에 대한 검색 결과를 반환.
	 *
	 * @param query   검색을 원하는 질의어 { 서울특별시 중구 세종대로 110, 세종대로 110, 서울특별시 중구 무교동, 무교동 }
	 * @return 카카오 주소 검색 API response
	 */
	@Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
	@GET("/v2/local/search/address.json")
	Single<KakaoAddressSearch> reqAddress(@Query("query") String query);


	/**
	 * 키워드로서 장소명, 주소명을 UTF-8로 인코딩하여 요청하면 장소명, 장소 카테고리, 주소 정보를 포함한 장소 정보를 반환
	 *
	 * @param query 	키워드
	 * @param page		페이지
	 * @param size		페이지 사이즈
	 *
	 * @return 카카오 주소 검색 API response
	 */
	@Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
	@GET("/v2/local/search/keyword.json")
	Single<KakaoKeywordSearch> reqAddress(@Query("query") String query, @Query("page") int page, @Query("size") int size);


	/**
	 * 경도(longitude), 위도(latitude)를 입력으로 받아 시/도, 구/군, 동 정보를 반환한다.
	 *
	 * @param x, 혹은 longitude, 즉 경도
	 * @param y, 혹은 latitude, 즉 위도
	 * @return 카카오 지역명 조회 API response
	 */
	@Headers("Authorization: KakaoAK YOUR_KAKAO_REST_API_KEY")
	@GET("/v2/local/geo/coord2regioncode.json")
	Single<KakaoCoordRegion> reqAddress(@Query("x") double x, @Query("y") double y);
}
