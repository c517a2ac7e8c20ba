package kr.co.tellevo.tomatoapp.model.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Values come from Gson through the SerializedName keys. Gson calls the concrete subclass's no-arg
 * constructor, so initializers such as mapPOIItemTag = -1 survive.
 */
abstract public class BaseMartInfo implements Serializable {

	public BaseMartInfo(){}

	@SerializedName("STR_CD")
	public String strCd; //점포코드

	@SerializedName("STR_NO")
	public String strNo; //점포번호(ARS, 전화문의용)

	@SerializedName("STR_NM")
	public String strNm; //점포명(매장명)

	@SerializedName("COMP_NM")
	public String compNm; //회사명

	@SerializedName("DVY_YN")
	public String dvyYn; //배송여부, strDvyYn 매장배송여부와 다름

	@SerializedName("STR_DVY_YN")
	public String strDvyYn; //매장배송여부 (픽업, 맘스터치: 0)

	@SerializedName("TIME_SALE_YN")
	public String timeSaleYn; //타임세일 진행 유무 여부

	@SerializedName("NEW_YN")
	public String newYn; //신규매장 전시여부. DB 내에서, 등록한 시니처점으로 부터 WGPS_DSPL_DAYS_CNT 지정한 갯수 이하일 경우 신규매장으로 판단

	@SerializedName("DVY_ST_TTM")
	public String dvySTttm; //배송시간 시작시간

	@SerializedName("DVY_ED_TTM")
	public String dvyEDttm; //배송시간 종료시간

	@SerializedName("SAL_ST_TTM")
	public String salSTttm; //판매시간 시작시간

	@SerializedName("SAL_ED_TTM")
	public String salEDttm; //판매시간 종료시간

	@SerializedName("GPS_CDNT_LAT")
	public String gpsCdntLat; //매장 등록하고 있는 GPS위도

	@SerializedName("GPS_CDNT_LONGI")
	public String gpsCdntLongi; //매장 등록하고 있는 GPS경도

	@SerializedName("HDL_FSH_MEAT_YN")
	public String hdlFshMeatYn; //신선육 취급여부 0:미취급/1:취급

	@SerializedName("HDL_FSH_VEGG_YN")
	public String hdlFshYeggYn; //신선야채 취급여부 0:미취급/1:취급

	@SerializedName("HDL_FSH_MARN_YN")
	public String hdlFshMarnYn; //신선수산 취급여부 0:미취급/1:취급

	@SerializedName("ITRST_STR_YN")
	public String itrstStrYn; //관심매장 여부 0:관심매장 아님/1:관심매장

	@SerializedName("CASHIER_RCMD_YN")
	public String cashierRcmdYn; //엔젤존 추천매장 여부 0:엔젤존 추천매장 아님/1:엔젤존 추천매장

	@SerializedName("CASHIER_ICTV_USE_YN")
	public String cashierIctvUseYn; //엔젤존 참여매장 여부 0:엔젤존 참여매장 아님/1:엔젤존 참여매장

	/**
	 * Declared as double, so a missing DISTANT key leaves 0.0.
	 */
	@SerializedName("DISTANT")
	public double distant;

	/**
	 * Has no SerializedName, and -1 is its value until it is assigned.
	 */
	public int mapPOIItemTag = -1;

	/**
	 * dvyYn must be non-null here, and only "1" in any case counts as true. The same rule holds
	 * for the three checks below.
	 */
	public boolean isDvyYn() {
		return dvyYn.equalsIgnoreCase("1");
	}

	public boolean isDeliveryYn() {
		return strDvyYn.equalsIgnoreCase("1");
	}

	public boolean isMeatYn() {
		return hdlFshMeatYn.equalsIgnoreCase("1");
	}

	public boolean isVeggYn() {
		return hdlFshYeggYn.equalsIgnoreCase("1");
	}

	public boolean isMarnYn() {
		return hdlFshMarnYn.equalsIgnoreCase("1");
	}

	public boolean isItrstStrYn() {
		return itrstStrYn.equals("1");
	}

	/**
	 * Toggles the flag: "1" becomes "0" and any other value becomes "1". itrstStrYn must be
	 * non-null.
	 */
	public void setItrstStrYn() {
		if(itrstStrYn.equals("1")) itrstStrYn = "0";
		else itrstStrYn = "1";
	}

	public void setItrstStrYn(String isItrstStrYn) { itrstStrYn = isItrstStrYn; }

	/**
	 * Null counts as false here, unlike in the checks above.
	 */
	public boolean isCashierIctvUseYn() {
		return (cashierIctvUseYn != null) && cashierIctvUseYn.equals("1");
	}

	/**
	 * Null gives false, while "0" and the empty string both give true.
	 */
	public boolean isNotCashierRcmdYn() {
		return (cashierRcmdYn != null) && (cashierRcmdYn.equals("0") || cashierRcmdYn.equals(""));
	}

	/**
	 * 공통 매장정보 필드 값 비교.
	 */
	public boolean equals(MartInfo martInfo) {
		// True only when every listed field is equal, and each of them must be non-null on this
		// object.
		return this.strCd.equals(martInfo.strCd) && this.strNo.equals(martInfo.strNo)
				&& this.strNm.equals(martInfo.strNm) && this.compNm.equals(martInfo.compNm)
				&& this.dvyYn.equals(martInfo.dvyYn) && this.strDvyYn.equals(martInfo.strDvyYn)
				&& this.newYn.equals(martInfo.newYn) && this.timeSaleYn.equals(martInfo.timeSaleYn)
				&& this.gpsCdntLat.equals(martInfo.gpsCdntLat) && this.gpsCdntLongi.equals(martInfo.gpsCdntLongi)
				&& this.hdlFshMeatYn.equals(martInfo.hdlFshMeatYn) && this.hdlFshYeggYn.equals(martInfo.hdlFshYeggYn)
				&& this.hdlFshMarnYn.equals(martInfo.hdlFshMarnYn)&& this.itrstStrYn.equals(martInfo.itrstStrYn)
				&& this.cashierIctvUseYn.equals(martInfo.cashierIctvUseYn) && this.cashierRcmdYn.equals(martInfo.cashierRcmdYn);
	}

	/**
	 * Only strDvyYn, newYn and timeSaleYn are compared; the other fields may differ.
	 */
	public boolean equalsPOIBitmap(MartInfo martInfo) {
		return this.strDvyYn.equals(martInfo.strDvyYn) && this.newYn.equals(martInfo.newYn)
				&& this.timeSaleYn.equals(martInfo.timeSaleYn);
	}

}
