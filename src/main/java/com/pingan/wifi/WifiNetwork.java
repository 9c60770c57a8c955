/*
 * Holder for one Wi-Fi entry; its level sets its rank in WifiSignalComparator, with higher levels
 * first.
 */
package com.pingan.wifi;

import android.net.wifi.ScanResult;

public final class WifiNetwork {

	public ScanResult scanResult; //不为null时，toString不使用name
	public String name;
	public String type;

	public CarrierType wifiType;
	public int level;

	@Override
	public final String toString(){
		return scanResult != null ? scanResult.toString() : name; 
	}
}
