package com.pingan.wifi;

/**
 * Receives the response of a service request (null when the request failed).
 */
public interface ResultCallback {
	void onResult(Object response);
}
