package kr.co.tellevo.tomatoapp.model;

/**
 * A point on the map: xPos is the longitude, yPos the latitude, addrCd the Kakao "H" region code of the
 * point and addr that region's name.
 */
public class LocationInfo {
	private double xPos;
	private double yPos;
	private String addrCd;
	private String addr;

	public double getXPos() {
		return xPos;
	}

	public void setXPos(double xPos) {
		this.xPos = xPos;
	}

	public double getYPos() {
		return yPos;
	}

	public void setYPos(double yPos) {
		this.yPos = yPos;
	}

	public String getAddrCd() {
		return addrCd;
	}

	public void setAddrCd(String addrCd) {
		this.addrCd = addrCd;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
