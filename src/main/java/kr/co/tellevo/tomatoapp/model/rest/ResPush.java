/*
 * Extends BaseModel with a push payload block of title, message, image, file name, event, store
 * code and a CP_YN flag, all read-only Strings. ResPushData is inner, tying each instance to an
 * enclosing ResPush.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import kr.co.tellevo.tomatoapp.base.BaseModel;

public class ResPush extends BaseModel {
	private ResPushData PUSH_DATA;

	/**
	 * Null until populated, so check before reading its fields.
	 */
	public ResPushData getPUSH_DATA() {
		return PUSH_DATA;
	}

	public class ResPushData {
		private String TITLE;
		private String MSG;
		private String IMG;
		private String CP_YN;
		private String FILE_NM;
		private String PUSH_EVENT;
		private String STR_CD;

		public String getTITLE() {
			return TITLE;
		}

		public String getMSG() {
			return MSG;
		}

		public String getIMG() {
			return IMG;
		}

		public String getCP_YN() {
			return CP_YN;
		}

		public String getFILE_NM() {
			return FILE_NM;
		}

		public String getPUSH_EVENT() {
			return PUSH_EVENT;
		}

		public String getSTR_CD() {
			return STR_CD;
		}
	}
}
