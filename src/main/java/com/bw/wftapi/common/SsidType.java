package com.bw.wftapi.common;

/**
 * The carrier SSIDs the BeiWei supplier logs on to; value is the operator number
 * (OperatorFactory: 1 China Mobile, 3 other carriers' portals).
 */
public enum SsidType {
	CMCC("CMCC", 1), CMCC_WEB("CMCC-WEB", 1), CMCC_EDU("CMCC-EDU", 1), CHINA_NET("ChinaNet", 2),
	CHINA_UNICOM("ChinaUnicom", 3);

	private final String ssid;
	private final int value;

	private SsidType(String ssid, int value) {
		this.ssid = ssid;
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static SsidType[] getAll() {
		return values();
	}

	@Override
	public String toString() {
		return ssid;
	}
}
