package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.pingan.pinganwificore.wifi.WifiEngine;

/**
 * Exands hotspot task (results without a card get the connector's card from BaseConnector). The base logs in: ExandsLoginTask opens the carrier's portal page with the
 * card's open key; its outcome goes to the connector as ConnectedWaitValid or ConnectFail.
 * helper leaves the hotspot (WifiAsyncTaskImpl runs it) and reports Disconnected.
 */
public class WifiAsyncTaskBase extends AsyncTask<Void, Void, Void> {

	protected final Context context;
	protected final WifiSdkCallback callback;
	protected final String openKey;
	protected final ExandsLoginTask ap;
	protected final Runnable helper;

	public WifiAsyncTaskBase(final Context context, final WifiSdkCallback callback, final String openKey) {
		this.context = context;
		this.callback = callback;
		this.openKey = openKey;
		this.ap = new ExandsLoginTask(context);
		this.ap.setListener(new ApListener() {
			@Override
			public void onReady() {
				callback.onWifiStateChange(CarrierType.EXANDS, WifiState.StartLogin, WifiReason.None,
						new ConnectInfo("", "", new WifiCard()));
			}

			@Override
			public void onError(WifiException e) {
				// A null error is an existing login: the hotspot is already online.
				WifiState state = e == null ? WifiState.ConnectedWaitValid : WifiState.ConnectFail;
				callback.onWifiStateChange(CarrierType.EXANDS, state, WifiReason.None,
						new ConnectInfo(e == null ? "" : String.valueOf(e.getErrorMessage()), e == null ? "" : String.valueOf(e.getErrorCode()), (WifiCard) null));
			}

			@Override
			public void onSuccess(WifiException e) {
				callback.onWifiStateChange(CarrierType.EXANDS, WifiState.ConnectedWaitValid, WifiReason.None,
						new ConnectInfo("", "", (WifiCard) null));
			}
		});
		this.helper = new Runnable() {
			@Override
			public void run() {
				ap.disconnect2();
				callback.onWifiStateChange(CarrierType.EXANDS, WifiState.Disconnected, WifiReason.None,
						new ConnectInfo("", "", new WifiCard()));
			}
		};
	}

	protected Void runTask() {
		ApInfo2 info = new ApInfo2();
		info.supplier = CarrierType.EXANDS.name;
		info.ssid = WifiEngine.getInstance().getCurrentSsid();
		info.password = openKey;
		ap.connect(info);
		return null;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return runTask();
	}
}
