package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Asks the server for the key of a merchant hotspot.
 */
public class GetShanghuInfoRequest extends ServiceRequest {

	public String jsessionid;
	public String ssid;

	public GetShanghuInfoRequest(String jsessionid, String ssid) {
		this.jsessionid = jsessionid;
		this.ssid = ssid;
	}
}
