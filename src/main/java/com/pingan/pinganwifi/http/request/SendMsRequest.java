package com.pingan.pinganwifi.http.request;

import com.pingan.wifi.HeaderOwner;

/**
 * Asks the server to send an SMS verification code to a phone number.
 */
public class SendMsRequest extends HeaderOwner {

	private static final long serialVersionUID = 1L;

	public String phoneNumber;

	public SendMsRequest(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
