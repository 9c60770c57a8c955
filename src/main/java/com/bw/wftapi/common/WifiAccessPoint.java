package com.bw.wftapi.common;

/**
 * A hotspot in range as the BeiWei card request describes it.
 */
public class WifiAccessPoint {

	private String ssid;
	private String mac;
	private int signal;
	private int cipherType;
	private String password;
	private SsidType ssidType;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getSignal() {
		return signal;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public int getCipherType() {
		return cipherType;
	}

	public void setCipherType(int cipherType) {
		this.cipherType = cipherType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSsidType(SsidType ssidType) {
		this.ssidType = ssidType;
	}

	/** The hotspot's carrier (its SsidType, whose value names the operator). */
	public SsidType getOperator() {
		return ssidType;
	}
}
