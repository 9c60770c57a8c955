package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * China Unicom login through the WiFi server: the card, its area code, the login type and the
 * user id.
 */
public class ChinaUnicomConnectRequest extends ServiceRequest {

	public String userName;
	public String password;
	public String areaCode;
	public String type;
	public String uid;
}
