package com.pingan.wifi;

import android.content.Context;

/**
 * Reports a carrier login's failure codes as "流程追踪" events of the connect flow.
 */
public final class ErrorReporter {

	private final Context context;
	private final CarrierType carrier;

	public ErrorReporter(Context context, CarrierType carrier) {
		this.context = context;
		this.carrier = carrier;
	}

	public void reportError(String code, String message) {
		LogUtil.info("WifiSdk", carrier.nickname + " error " + code + ": " + message);
		EventReporter.reportEvent(context, "流程追踪", "15登陆运营商WLAN失败", code + "_" + message, null, carrier.nickname);
	}

	public void report(String code, String message) {
		reportError(code, message);
	}
}
