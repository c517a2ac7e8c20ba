/*
 * Supplies one fixed set of payment request values, either as fields of a PayTest instance or as a
 * JSONObject keyed by the same names. The constructor and getPayTestData each write their own
 * literals and share no code, so changing a value in one leaves the other unchanged.
 */
package kr.co.tellevo.tomatoapp.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTest {
	private String storeid;
	private String orderno;
	private String storeorderno;
	private String paymethod;
	private String paycardarr;
	private String goodsnm;
	private String payrequestamt;
	private String taxyn;
	private String taxamt;
	private String freeamt;
	private String vatamt;
	private String serviceamt;
	private String installmonth;
	private String payhpno;
	private String custid;
	private String custnm;
	private String pointuseyn;
	private String useretc1;
	private String useretc2;
	private String salechannel;

	/**
	 * Fills every field with fixed literals; there are no parameters or setters to vary them.
	 */
	public PayTest() {
		this.storeid = "wallet";
		this.orderno = "a45a456a456";
		this.storeorderno = "rzf4sej4yx1gnfe62kr3sxh";
		this.paymethod = "0000";
		this.paycardarr = "0000";
		this.goodsnm = "온라인결제  테스트";
		// 1004 is the sum of taxamt, freeamt and vatamt: 458 + 500 + 46 = 1004.
		this.payrequestamt = "1004";
		this.taxyn = "Y";
		this.taxamt = "458";
		this.freeamt = "500";
		this.vatamt = "46";
		this.serviceamt = "0";
		this.installmonth = "00";
		this.payhpno = "01012345678";
		this.custid = "tagpayonly";
		this.custnm = "태그페이전용";
		this.pointuseyn = "Y";
		this.useretc1 = "tomatoappfield1";
		this.useretc2 = "tomatoappfield2";
		this.salechannel = "tomatoapp";
	}

	/**
	 * Builds a fresh object on each call, independent of any instance; a JSONException from put
	 * yields null, so callers must handle a null result.
	 */
	public static JSONObject getPayTestData() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("storeid", "wallet");
			// Differs from the constructor's order number, so the two forms do not match.
			jsonObject.put("orderno", "a45a456b112");
			jsonObject.put("storeorderno", "rzf4sej4yx1gnfe62kr3sxh");
			jsonObject.put("paymethod", "0000");
			jsonObject.put("paycardarr", "0000");
			jsonObject.put("goodsnm", "온라인결제  테스트");
			jsonObject.put("payrequestamt", "1004");
			jsonObject.put("taxyn", "Y");
			jsonObject.put("taxamt", "458");
			jsonObject.put("freeamt", "500");
			jsonObject.put("vatamt", "46");
			jsonObject.put("serviceamt", "0");
			jsonObject.put("installmonth", "00");
			jsonObject.put("payhpno", "01012345678");
			jsonObject.put("custid", "tagpayonly");
			jsonObject.put("custnm", "태그페이전용");
			jsonObject.put("pointuseyn", "Y");
			jsonObject.put("useretc1", "tomatoappfield1");
			jsonObject.put("useretc2", "tomatoappfield2");
			jsonObject.put("salechannel", "tomatoapp");

			return jsonObject;
		} catch (JSONException e) {
			return null;
		}
	}
}
