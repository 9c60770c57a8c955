package com.pingan.wifi;

import android.os.AsyncTask;

import com.pingan.pinganwificore.connector.mock.MockConnector;

/**
 * The mock connector's login task (development test): params {"login"} or {"logout"}. After a
 * short wait it reports the result it was built with through SimulatedLoginHandler: 100/101
 * login success/failure, 102/103 logout success/failure. connectResult (joining the AP) must
 * succeed for the login to.
 */
public final class SimulatedConnector extends AsyncTask<String, Void, Integer> {

	final WifiSdkCallback listener;
	final CarrierType device;
	private final boolean connectResult;
	private final boolean authResult;
	private final boolean disconnectResult;
	private final SimulatedLoginHandler handler;

	public SimulatedConnector(MockConnector connector, CarrierType device, boolean connectResult, boolean authResult,
			boolean disconnectResult) {
		this.listener = connector;
		this.device = device;
		this.connectResult = connectResult;
		this.authResult = authResult;
		this.disconnectResult = disconnectResult;
		this.handler = new SimulatedLoginHandler(this);
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ignored) {
		}
		if (params != null && params.length > 0 && "logout".equals(params[0])) {
			return disconnectResult ? 102 : 103;
		}
		return connectResult && authResult ? 100 : 101;
	}

	@Override
	protected void onPostExecute(Integer code) {
		handler.sendEmptyMessage(code);
	}
}
