package kr.co.tellevo.tomatoapp.rest;

import io.reactivex.Single;

import kr.co.tellevo.tomatoapp.model.rest.AddrLinkApi;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressService {
	/**
	 * 검색을 원하는 질의어로서 명칭, 지번 또는 도로명주소를 UTF-8 형태로 URLEncoding 한다.
	 *
	 * @param keyword 	{ 서울특별시 중구 세종대로 110, 세종대로 110, 서울특별시 중구 무교동, 무교동 }
	 */
	@GET("/addrlink/addrLinkApi.do")
	Single<AddrLinkApi> reqAddress(
			@Query("keyword") String keyword,
			@Query("currentPage") int currentPage,
			@Query("countPerPage") int countPerPage,
			@Query("confmKey") String confmKey,
			@Query("resultType") String resultType
	);
}
