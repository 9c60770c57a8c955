package com.pingan.pinganwifi.http.request;

/**
 * Renews an expired session with the user's login token.
 */
public class PersistLoginRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public String loginToken;
	public String deviceId;

	public PersistLoginRequest(String loginToken, String deviceId) {
		this.loginToken = loginToken;
		this.deviceId = deviceId;
	}
}
