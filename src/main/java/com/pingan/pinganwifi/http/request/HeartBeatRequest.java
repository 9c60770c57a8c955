package com.pingan.pinganwifi.http.request;

import com.pingan.wifi.HeaderOwner;

/**
 * Keeps the session alive.
 */
public class HeartBeatRequest extends HeaderOwner {

	private static final long serialVersionUID = 1L;

	public String jsessionid;
	public String deviceId;

	public HeartBeatRequest(String jsessionid, String deviceId) {
		this.jsessionid = jsessionid;
		this.deviceId = deviceId;
	}
}
