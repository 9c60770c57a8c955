package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.pingan.pinganwificore.connector.newbridge.NewBridgeConnector;
import com.zennora.newbridgenet.wispr.impl.RoamingsImpl;

/**
 * NewBridge (WISPr roaming) login task: params {"login", ssid, cardNum, cardPwd} or {"logout"}.
 * The roaming engine's result code goes to NewBridgeHandler: 10001 login (0/1 success, -999 AP not
 * a WISPr hotspot, else the engine's error), 10002 logout (0 success).
 */
public final class NewBridgeTask extends AsyncTask<String, Void, Void> {

	private static RoamingsImpl roamings;

	final Context context;
	final WifiSdkCallback callback;
	final ErrorReporter reporter;
	final NewBridgeHandler handler;

	public NewBridgeTask(Context context, NewBridgeConnector connector) {
		this.context = context;
		this.callback = connector;
		this.reporter = new ErrorReporter(context, CarrierType.NEW_BRIDGE);
		this.handler = new NewBridgeHandler(this);
	}

	private static synchronized RoamingsImpl roamings(Context context) {
		if (roamings == null) {
			roamings = new RoamingsImpl(context.getApplicationContext());
			roamings.initialize();
		}
		return roamings;
	}

	/** The user's text for a login result code of the roaming engine. */
	static String getErrorMessage(NewBridgeTask task, int code) {
		return "新桥网络登录失败(" + code + ")";
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		RoamingsImpl r = roamings(context);
		if ("login".equals(params[0]) && params.length >= 4) {
			int result;
			if (r.isWISPrSSID(params[1]) != 1) {
				result = -999;
			} else {
				result = r.login(params[2], params[3], "");
			}
			Message.obtain(handler, 10001, result, 0).sendToTarget();
		} else if ("logout".equals(params[0])) {
			Message.obtain(handler, 10002, r.logoff(), 0).sendToTarget();
		}
		return null;
	}
}
