package kr.co.tellevo.tomatoapp.model.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MartInfo extends BaseMartInfo implements Serializable {

	public MartInfo(){}

	@SerializedName("STR_FILE_URL")
	public String strFileUrl; //매장로고 이미지

	@SerializedName("STR_BIZFIELD_TP_VAL")
	public String strBizfieldTpVal; //업종프로파일값 한글포맷팅값 필요하면 변경

	@SerializedName("HDL_IDS_YN")
	public String hdlIdsYn; //방역여부 0: 미취급, 1:취급

	@SerializedName("DVY_YN_TP") //배송가능여부 (섹션명)
	public String dvyYnTp; //배송가능매장/픽업매장/픽업&배송가능매장 구분 ALL_DVY_Y: 배송+픽업, APP_DVY_Y:배송만가능, STR_DVY_Y: 픽업만가능, DVY_N:미등록

	@SerializedName("DVY_YN_TP_TXT") //배송가능여부 (섹션명)
	public String dvyYnTpTxt;

	public boolean isIdsYn() {
		return hdlIdsYn.equalsIgnoreCase("1");
	}

	/**
	 * True for ALL_DVY_Y and APP_DVY_Y; STR_DVY_Y, DVY_N and TOTAL give false. dvyYnTp must be
	 * non-null.
	 */
	public boolean isDelivery() {
		return dvyYnTp.equals(DeliveryOrPickupType.DELIVERY_AND_PICKUP) ||
				dvyYnTp.equals(DeliveryOrPickupType.DELIVERY);
	}

	public boolean isAllDvyYn() { return dvyYnTp.equals(DeliveryOrPickupType.DELIVERY_AND_PICKUP); }

	public boolean isAppDvyYn() { return dvyYnTp.equals(DeliveryOrPickupType.DELIVERY); }

	public boolean isStrDvyYn() {return dvyYnTp.equals(DeliveryOrPickupType.PICKUP);}

	/**
	 * 공통 필드에 더해 strFileUrl, strBizfieldTpVal, hdlIdsYn, dvyYnTp, dvyYnTpTxt 값 비교.
	 */
	@Override
	public boolean equals(MartInfo martInfo) {
		// Starts with the base comparison, so every common field must also be non-null.
		return super.equals(martInfo) && this.strFileUrl.equals(martInfo.strFileUrl)
				&& this.strBizfieldTpVal.equals(martInfo.strBizfieldTpVal) && this.hdlIdsYn.equals(martInfo.hdlIdsYn)
				&& this.dvyYnTp.equals(martInfo.dvyYnTp) && this.dvyYnTpTxt.equals(martInfo.dvyYnTpTxt);
	}

	@Override
	public boolean equalsPOIBitmap(MartInfo martInfo) {
		// Does not call super, so strDvyYn, newYn and timeSaleYn are ignored for MartInfo.
		return this.strBizfieldTpVal.equals(martInfo.strBizfieldTpVal);
	}

	/**
	 * These are the raw dvyYnTp values compared with String.equals, so case matters.
	 */
	public interface DeliveryOrPickupType {
		String TOTAL = "TOTAL";//    전체
		String PICKUP = "STR_DVY_Y";//   픽업
		String DELIVERY_AND_PICKUP = "ALL_DVY_Y";//    배송+픽업
		String DELIVERY = "APP_DVY_Y";//   배송
		String ETC = "DVY_N";//           픽업+배송 모두 해당 없음.
	}
}
