package com.pingan.wifi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pingan.pinganwificore.WifiSdk;

/**
 * Told by WifiEngine how joining an AP ended: CONNECTED when the device is on the SSID, FAILED
 * when the join could not start. On success the SDK checks whether the net already works, which
 * leads on to the carrier login when it does not.
 */
public final class ConnectChangeHandler extends Handler {

	public static final int CONNECTED = 1;
	public static final int FAILED = 0;

	final WifiSdk sdk;

	public ConnectChangeHandler(WifiSdk sdk) {
		super(Looper.getMainLooper());
		this.sdk = sdk;
	}

	@Override
	public void handleMessage(Message msg) {
		SdkStateHolder state = WifiSdk.getSdkState(sdk);
		if (state.state != SdkState.Connecting || state.subState != ConnectStep2.ConnectionWaitConnectWifi
				|| WifiSdk.isApConnectTimedOut(sdk)) {
			return;
		}
		if (msg.what == CONNECTED) {
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.HasConnected, WifiReason.None,
					new WifiStateMessage("AP已连接", WifiSdk.getWillConnectSsid2(sdk)));
			WifiSdk.invokeCheckLogin(sdk);
		} else {
			WifiSdk.markApTimedOut(sdk);
			WifiSdk.setSdkStateOnly(sdk, SdkState.Idle);
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.ConnectApTimeout,
					new WifiStateMessage("连接AP失败", WifiSdk.getWillConnectSsid2(sdk)));
		}
	}
}
