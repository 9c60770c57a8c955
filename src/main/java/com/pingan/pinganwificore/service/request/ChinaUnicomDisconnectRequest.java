package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * China Unicom logout through the WiFi server.
 */
public class ChinaUnicomDisconnectRequest extends ServiceRequest {

	public String userName;
}
