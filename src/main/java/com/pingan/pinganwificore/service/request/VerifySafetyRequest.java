package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Asks the server whether the current hotspot is safe. exparm is echoed back by the server.
 */
public class VerifySafetyRequest extends ServiceRequest {

	public String ssid;
	public String localIP;
	public String parsedIP;
	public String operator;
	public String exparm;
}
