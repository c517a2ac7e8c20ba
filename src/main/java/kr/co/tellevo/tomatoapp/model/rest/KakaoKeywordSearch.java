/*
 * Holds one parsed keyword-search page: a meta part with the last-page flag and a list of place
 * documents, each with an id, names and a point. None of the fields has a setter; they are only
 * read through the getters.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import java.util.List;

/**
 * Kakao Local keyword search answer: one page of places and meta.is_end, true on the last page.
 */
public class KakaoKeywordSearch {
	private KakaoMeta meta;
	private List<KakaoDocument> documents;

	public KakaoMeta getMeta() {
		return meta;
	}

	public List<KakaoDocument> getDocuments() {
		return documents;
	}

	/**
	 * An inner, non-static class, so every instance belongs to an enclosing KakaoKeywordSearch.
	 */
	public class KakaoMeta {
		private boolean is_end;

		public boolean is_end() {
			return is_end;
		}
	}

	/**
	 * A single place: its id, its place name, its lot and road address names and its coordinates.
	 */
	public class KakaoDocument {
		private String id;
		private String place_name;
		private String address_name;
		private String road_address_name;
		private double x;	// 경도
		private double y;	// 위도

		public String getId() {
			return id;
		}

		public String getPlace_name() {
			return place_name;
		}

		public String getAddress_name() {
			return address_name;
		}

		public String getRoad_address_name() {
			return road_address_name;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}
	}
}
