package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.chinamobile.app.lib.bl.WifiInterface;
import com.pingan.pinganwificore.connector.cmcc.CmccConnector;

/**
 * China Mobile (CMCC) login task: params {"login", openKey} or {"logout", openKey}. The CMCC
 * WLAN library logs in and out and answers to CmccLoginHandler / CmccLogoutHandler.
 */
public final class CmccAuthTask extends AsyncTask<String, Void, Void> {

	final Context context;
	final WifiSdkCallback callback;
	final ErrorReporter reporter;
	final String ssid;
	/** what the library keeps for the logged-in user (the card's open key) */
	String userInfo;
	/** built on the creating (main) thread, so the results arrive there */
	private final CmccLoginHandler loginHandler;
	private final CmccLogoutHandler logoutHandler;

	public CmccAuthTask(Context context, CmccConnector connector, String ssid) {
		this.context = context;
		this.callback = connector;
		this.ssid = ssid;
		this.reporter = new ErrorReporter(context, CarrierType.CMCC);
		this.loginHandler = new CmccLoginHandler(this);
		this.logoutHandler = new CmccLogoutHandler(this);
	}

	void log(String msg) {
		LogUtil.log("WifiSdk", msg);
	}

	static void logError(String msg) {
		LogUtil.error("WifiSdk", msg);
	}

	/** The user's text for a failure reason of the CMCC library. */
	static String reasonToMessage(String reason) {
		if (reason == null || reason.length() == 0) {
			return "未知原因";
		}
		return "中国移动登录失败: " + reason;
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		if ("login".equals(params[0])) {
			userInfo = params.length > 1 ? params[1] : null;
			WifiInterface.login(context, userInfo, ssid, loginHandler);
		} else if ("logout".equals(params[0])) {
			WifiInterface.logout(context, logoutHandler);
		}
		return null;
	}
}
