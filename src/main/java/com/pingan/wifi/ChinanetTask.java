package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.akazam.api.ctwifi.CtWifiApi;
import com.pingan.pinganwificore.connector.chinanet.ChinanetConnector;

import java.util.Timer;

/**
 * China Telecom (ChinaNet) login task: params {"login", cardNum, cardPwd}, {"logout"} or
 * {"cancel"}. The dialer (CtWifiApi) reports through DialerListener to ChinanetMessageHandler,
 * which tells the connector; a 1 s heartbeat runs while logged in.
 */
public final class ChinanetTask extends AsyncTask<String, Void, Void> {

	/** whether the dialer reported a login */
	public static boolean logined = false;

	private static Timer sharedTimer;

	final WifiSdkCallback callback;
	final ChinanetMessageHandler handler;
	final CtWifiApi portal;
	final ErrorReporter reporter;
	final Timer timer;
	HeartbeatTask heartbeat;

	public ChinanetTask(Context context, ChinanetConnector connector) {
		this.callback = connector;
		this.handler = new ChinanetMessageHandler(this);
		this.reporter = new ErrorReporter(context, CarrierType.CHINA_NET);
		synchronized (ChinanetTask.class) {
			if (sharedTimer == null) {
				sharedTimer = new Timer("ChinanetHeartbeat", true);
			}
			this.timer = sharedTimer;
		}
		this.portal = new CtWifiApi(context.getApplicationContext(), new DialerListener(this));
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		String action = params[0];
		if ("login".equals(action) && params.length >= 3) {
			portal.login(params[1], params[2]);
		} else if ("logout".equals(action)) {
			portal.logout();
		} else if ("cancel".equals(action)) {
			portal.cancel();
		}
		return null;
	}
}
