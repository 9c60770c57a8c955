package com.bw.wftapi.callback;

/**
 * BeiWei supplier step result: 0 when the device is on the card's hotspot, else a failure.
 */
public interface SessionCallback {
	void onSessionResult(int res);
}
