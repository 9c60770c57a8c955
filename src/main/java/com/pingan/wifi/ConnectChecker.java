package com.pingan.wifi;

import android.content.Context;

/**
 * Entry point of the WiFi SDK for a host app.
 */
public interface ConnectChecker {
	boolean checkConnectivity(Context context, String partnerKey);
}
