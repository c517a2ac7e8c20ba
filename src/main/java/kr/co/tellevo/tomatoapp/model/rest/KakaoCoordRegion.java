package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

/**
 * Kakao Local coord2regioncode answer: the regions that hold a point, one document for the legal ("B")
 * and one for the administrative ("H") region.
 */
public class KakaoCoordRegion {
	private List<KakaoCoordRegionDocument> documents;

	public List<KakaoCoordRegionDocument> getDocuments() {
		return documents;
	}

	public class KakaoCoordRegionDocument {
		private String region_type;
		private String code;
		private String address_name;
		private double x;	// 경도
		private double y;	// 위도

		public String getRegion_type() {
			return region_type;
		}

		public String getCode() {
			return code;
		}

		public String getAddress_name() {
			return address_name;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}
	}
}
