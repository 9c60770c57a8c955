package com.pingan.pinganwifi.http.request;

/**
 * Logs a device (its number) on to the WiFi plug-in without an SMS code.
 */
public class LoginRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public String deviceId;
	public String userSource;

	public LoginRequest(String deviceId, String userSource) {
		this.deviceId = deviceId;
		this.userSource = userSource;
	}
}
