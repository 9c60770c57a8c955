package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.evtatix.demo.sdk.WifiinSDK;
import com.pingan.pinganwificore.connector.chulian.ChuLianConnector;

/**
 * Wifiin (ChuLian) login task: params {"login", account, nation, province, city} or {"logout"}.
 * The Wifiin SDK logs in and out and reports to the connector's MyIWifiinWifiCallback.
 */
public final class ChuLianTask extends AsyncTask<String, Void, Void> {

	private final Context context;
	private final ChuLianConnector connector;

	public ChuLianTask(Context context, ChuLianConnector connector) {
		this.context = context;
		this.connector = connector;
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		WifiinSDK sdk = WifiinSDK.getInstance(context.getApplicationContext());
		if ("login".equals(params[0]) && params.length >= 5) {
			sdk.connect(params[1], params[2], params[3], params[4], connector.getWifiinCallback());
		} else if ("logout".equals(params[0])) {
			sdk.disconnect(connector.getWifiinCallback());
		}
		return null;
	}
}
