package com.pingan.pinganwifi.http.request;

/**
 * Logs a user on to the WiFi plug-in with the SMS code sent to the phone.
 */
public class LoginWithVerifyCodeRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public String phoneNumber;
	public String verificationCode;
	public String deviceId;

	public LoginWithVerifyCodeRequest(String phoneNumber, String verificationCode, String deviceId) {
		this.phoneNumber = phoneNumber;
		this.verificationCode = verificationCode;
		this.deviceId = deviceId;
	}
}
