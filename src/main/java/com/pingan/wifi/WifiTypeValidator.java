/*
 * Checks whether an SSID is acceptable for a given CarrierType.
 */
package com.pingan.wifi;

public interface WifiTypeValidator {
	boolean isWifiTypeValid(String ssid, CarrierType carrierType);
}
