package com.pingan.wifi;

import android.content.Context;

import com.pingan.pinganwificore.WifiBroadcastReceiver;

/**
 * Handles a WiFi switch broadcast off the receiver's thread (WifiBroadcastReceiver.handleWifiState).
 */
public final class ReceiverTask implements Runnable {

	final WifiBroadcastReceiver receiver;
	private final Context context;
	private final int wifiState;

	public ReceiverTask(WifiBroadcastReceiver receiver, Context context, int wifiState) {
		this.receiver = receiver;
		this.context = context;
		this.wifiState = wifiState;
	}

	@Override
	public void run() {
		WifiBroadcastReceiver.handleWifiState(context, wifiState);
	}
}
