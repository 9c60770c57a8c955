package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Asks the server for the cards of one carrier for the logged-in session.
 */
public class GetCardInfoRequest extends ServiceRequest {

	public String jsessionid;
	public String wifiType;

	public GetCardInfoRequest(String jsessionid, String wifiType) {
		this.jsessionid = jsessionid;
		this.wifiType = wifiType;
	}
}
