package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.bw.wftapi.supplier.impl.WiFiSupplierImpl;
import com.pingan.pinganwificore.connector.beiwei.BeiWeiConnector;

/**
 * BeiWei login task: params {"BeiWeiAsyncTask.Login", openid, openKey, ssid} or
 * {"BeiWeiAsyncTask.Logout"}. The BeiWei supplier (WiFiSupplierImpl) requests the card, joins and
 * logs in; its reports reach BeiWeiMessageHandler through BeiWeiConnectCallback.
 */
public final class BeiWeiTask extends AsyncTask<String, Void, Void> {

	private static WiFiSupplierImpl supplier;

	final Context context;
	final WifiSdkCallback callback;
	final ErrorReporter reporter;
	final BeiWeiMessageHandler handler;

	public BeiWeiTask(Context context, BeiWeiConnector connector) {
		this.context = context;
		this.callback = connector;
		this.reporter = new ErrorReporter(context, CarrierType.BEI_WEI);
		this.handler = new BeiWeiMessageHandler(this);
	}

	private static synchronized WiFiSupplierImpl supplier() {
		if (supplier == null) {
			supplier = new WiFiSupplierImpl();
		}
		return supplier;
	}

	/** On the caller's (main) thread: the supplier's Handler needs its Looper. */
	@Override
	protected void onPreExecute() {
		supplier().init(context.getApplicationContext(), new BeiWeiConnectCallback(this));
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		WiFiSupplierImpl s = supplier();
		if ("BeiWeiAsyncTask.Login".equals(params[0]) && params.length >= 4) {
			s.connect(params[1], params[2], params[3]);
		} else if ("BeiWeiAsyncTask.Logout".equals(params[0])) {
			s.disconnect();
		}
		return null;
	}
}
