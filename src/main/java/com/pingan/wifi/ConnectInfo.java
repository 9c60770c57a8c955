package com.pingan.wifi;

/**
 * What a connector reports with a state change: a message (kept in ssid, which the listeners
 * show), the carrier's result code, and the card that was used (an empty card when none was).
 */
public class ConnectInfo {

	public String ssid;
	public String code;
	public WifiCard card;
	public java.util.List<WifiCard> cardList = new java.util.ArrayList<WifiCard>();

	public ConnectInfo(String ssid, String code, WifiCard card) {
		this.ssid = ssid;
		this.code = code;
		this.card = card != null ? card : new WifiCard();
	}

	public ConnectInfo(String ssid, String code, ConnectDetail detail) {
		this(ssid, code, (WifiCard) detail);
	}

	@Override
	public String toString() {
		return "[msg=" + ssid + ", code=" + code + ", card=" + card + "]";
	}
}
