package com.bw.wftapi.common;

import android.net.wifi.ScanResult;

import com.bw.wftapi.util.PrefsHelper;
import com.bw.wftapi.util.WifiManagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The SSIDs the BeiWei server supports (WIFI102, stored as "SSIDS", comma separated) and the
 * hotspots of them in range.
 */
public final class SsidRegistry {

	private SsidRegistry() {
	}

	/** The supported SSIDs, lower case. */
	public static String[] getSupportSsid() {
		String ssids;
		try {
			ssids = PrefsHelper.getPreferences().getString("SSIDS", "");
		} catch (Exception e) {
			ssids = "";
		}
		List<String> list = new ArrayList<String>();
		for (String s : ssids.split("[,;|]")) {
			if (s.trim().length() > 0) {
				list.add(s.trim().toLowerCase());
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/** The strongest hotspot in range named ssid, or null when none is in range. */
	public static WifiAccessPoint getAccessPoint(String ssid) {
		if (ssid == null) {
			return null;
		}
		ScanResult best = null;
		for (ScanResult sr : WifiManagerHelper.getInstance().getScanResults()) {
			if (ssid.equalsIgnoreCase(sr.SSID) && (best == null || sr.level > best.level)) {
				best = sr;
			}
		}
		if (best == null) {
			return null;
		}
		WifiAccessPoint ap = new WifiAccessPoint();
		ap.setSsid(best.SSID);
		ap.setMac(best.BSSID);
		ap.setSignal(best.level);
		String caps = best.capabilities == null ? "" : best.capabilities;
		ap.setCipherType(caps.contains("WPA") ? 2 : caps.contains("WEP") ? 1 : 0);
		for (SsidType type : SsidType.getAll()) {
			if (type.toString().equalsIgnoreCase(best.SSID)) {
				ap.setSsidType(type);
			}
		}
		return ap;
	}
}
