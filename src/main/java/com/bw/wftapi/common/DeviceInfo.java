package com.bw.wftapi.common;

import android.content.Context;

import com.bw.wftapi.callback.SessionCallback;
import com.bw.wftapi.util.WifiManagerHelper;
import com.freewan.proto.resp.APRes;

/**
 * The session step of a BeiWei connect: joins the hotspot the card names (APRes.ap) and tells
 * the callback 0 when the device is on it, -1 when not within 30 s.
 */
public class DeviceInfo {

	private static final long JOIN_TIMEOUT = 30 * 1000;

	private static Context appContext;

	private final APRes apRes;
	private SessionCallback callback;

	public DeviceInfo(Context context, APRes apRes, SessionCallback callback) {
		appContext = context.getApplicationContext();
		this.apRes = apRes;
		this.callback = callback;
	}

	public void startSession() {
		String ssid = apRes.getAp().getSsid();
		LoginState.ssid = ssid;
		boolean joined = WifiManagerHelper.getInstance().connect(ssid, apRes.getAp().getPassword(), JOIN_TIMEOUT);
		LoginState.connectEndTime = System.currentTimeMillis();
		SessionCallback cb = callback;
		if (cb != null) {
			cb.onSessionResult(joined ? 0 : -1);
		}
	}

	public void release() {
		callback = null;
	}

	/** The device's WiFi IP address. */
	public static String getIpAddress() {
		return appContext == null ? "0.0.0.0" : DeviceInfo2.getIpAddress(appContext);
	}
}
