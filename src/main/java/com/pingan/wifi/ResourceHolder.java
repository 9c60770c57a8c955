package com.pingan.wifi;

/**
 * A resource a service holds during a request, released when the request ends.
 */
public interface ResourceHolder {
	void release();
}
