package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

/**
 * FengChuan hotspot task. The base logs in with the card's openid and openKey: FengChuan's
 * hotspots let a device with a valid card straight onto the net, so the login is the check that
 * the net answers (AbstractWifiAp.isLogined). callback.runBackgroundWork leaves the hotspot
 * (WifiBackgroundTask runs it). Results go to the connector as FENG_CHUAN state changes.
 */
public class BaseWifiTask extends AsyncTask<Void, Void, Void> {

	protected final Context context;
	protected final String openid;
	protected final String openKey;
	protected final TaskCallback callback;

	/** The connector side of the task. */
	public final class TaskCallback {

		final WifiSdkCallback sdkCallback;

		TaskCallback(WifiSdkCallback sdkCallback) {
			this.sdkCallback = sdkCallback;
		}

		void report(WifiState state, String msg) {
			// A result without a card gets the connector's card (BaseConnector), a state change
			// in between an empty one.
			WifiCard card = state == WifiState.ConnectedWaitValid || state == WifiState.ConnectFail ? null : new WifiCard();
			sdkCallback.onWifiStateChange(CarrierType.FENG_CHUAN, state, WifiReason.None, new ConnectInfo(msg, "", card));
		}

		/** Leaves the hotspot. */
		public void runBackgroundWork() {
			AbstractWifiAp ap = new AbstractWifiAp(context) {
			};
			ap.disconnect2();
			report(WifiState.Disconnected, "");
		}
	}

	public BaseWifiTask(final Context context, final WifiSdkCallback callback, final String openid, final String openKey) {
		this.context = context;
		this.openid = openid;
		this.openKey = openKey;
		this.callback = new TaskCallback(callback);
	}

	protected Void runInBackground() {
		if (openid == null || openKey == null) {
			callback.report(WifiState.ConnectFail, "无可用的卡");
			return null;
		}
		AbstractWifiAp ap = new AbstractWifiAp(context) {
		};
		boolean online = ap.isLogined();
		callback.report(online ? WifiState.ConnectedWaitValid : WifiState.ConnectFail, online ? "" : "丰川网络登录失败");
		return null;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return runInBackground();
	}
}
