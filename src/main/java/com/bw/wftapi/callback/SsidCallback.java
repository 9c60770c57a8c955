package com.bw.wftapi.callback;

/**
 * BeiWei supplier step result: the supported SSIDs (WIFI102), comma separated; null when the request failed.
 */
public interface SsidCallback {
	void onRequestSsidResult(String ssids);
}
