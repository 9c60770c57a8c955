package com.pingan.pinganwifi.model;

/**
 * What every model of the WiFi page does when the page closes.
 */
public interface ICommon {
	void finish();

	void onDestroy();
}
