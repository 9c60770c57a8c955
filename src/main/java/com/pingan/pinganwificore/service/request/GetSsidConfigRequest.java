package com.pingan.pinganwificore.service.request;

import com.pingan.pinganwificore.service.ServiceRequest;

/**
 * Asks the server for the SSID table changed since lastUpdatedTime.
 */
public class GetSsidConfigRequest extends ServiceRequest {

	public long lastUpdatedTime;
	public String appKey;

	public GetSsidConfigRequest(long lastUpdatedTime, String appKey) {
		this.lastUpdatedTime = lastUpdatedTime;
		this.appKey = appKey;
	}
}
