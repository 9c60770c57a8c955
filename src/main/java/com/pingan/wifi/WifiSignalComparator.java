/*
 * Sorts WifiNetwork objects by level, highest first. For levels -40 and -70, compare returns -70 -
 * (-40) = -30, so -40 comes first.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.wifi.WifiEngine;

import java.util.Comparator;

public final class WifiSignalComparator implements Comparator {

	final WifiEngine engine;

    public WifiSignalComparator(WifiEngine wifiEngine){
		engine = wifiEngine;
	}

	public final int compare(Object o1, Object o2){
		WifiNetwork ap1 = (WifiNetwork) o1;
		WifiNetwork ap2 = (WifiNetwork) o2;
		return ap2.level - ap1.level;
	}
}
