package com.pingan.wifi;

/**
 * Told by the portal web view when its login or logout ends.
 */
public interface PortalStateListener {
	void onStateChange(WifiState state);
}
