package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

/**
 * Kakao Local address search answer: the matching addresses with their point, the lot address (with its
 * administrative "H" code) and the road address (with its zip code).
 */
public class KakaoAddressSearch {
	private List<KakaoCoordRegionDocument> documents;

	public List<KakaoCoordRegionDocument> getDocuments() {
		return documents;
	}

	public class KakaoCoordRegionDocument {
		private double x;	// 경도
		private double y;	// 위도
		private KakaoAddress address;
		private KakaoRoadAddress road_address;

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}

		public KakaoAddress getAddress() {
			return address;
		}

		public KakaoRoadAddress getRoad_address() {
			return road_address;
		}
	}

	public class KakaoAddress {
		private String h_code;

		public String getH_code() {
			return h_code;
		}
	}

	public class KakaoRoadAddress {
		private String zone_no;

		public String getZone_no() {
			return zone_no;
		}
	}
}
