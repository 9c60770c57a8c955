package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * One merchant hotspot: its SSID, WPA key and MAC.
 */
public class GetShanghuResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public String ssid;
	public String key;
	public String mac;
}
