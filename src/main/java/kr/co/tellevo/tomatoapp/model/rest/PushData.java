/*
 * Holds a push payload: a count, a message and a title, plus a nested item carrying a notice
 * number, a store code, an event and an image string. PushItem is inner, so each item is tied to
 * an enclosing PushData; every field is read-only.
 */
package kr.co.tellevo.tomatoapp.model.rest;

public class PushData {
	private int cnt;
	private String msg;
	private String title;
	private PushItem data;

	public int getCnt() {
		return cnt;
	}

	public String getMsg() {
		return msg;
	}

	public String getTitle() {
		return title;
	}

	public PushItem getData() {
		return data;
	}

	public class PushItem {
		private String OP_MSHP_NOTI_NO;
		private String STR_CD;
		private String PUSH_EVENT;
		private String IMG;

		public String getOP_MSHP_NOTI_NO() {
			return OP_MSHP_NOTI_NO;
		}

		public String getSTR_CD() {
			return STR_CD;
		}

		public String getPUSH_EVENT() {
			return PUSH_EVENT;
		}

		public String getIMG() {
			return IMG;
		}
	}
}
