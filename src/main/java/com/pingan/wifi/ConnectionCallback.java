/*
 * Callbacks marking a connection attempt's start and its finish with a success flag.
 */
package com.pingan.wifi;

public interface ConnectionCallback {
	void onStart();
	void onFinish(boolean isSuccess);
}
