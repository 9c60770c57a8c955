/*
 * Reacts to Wi-Fi broadcasts and manages a single billing alarm. scheduleAlarm replaces any
 * pending alarm with one three minutes out and starts billing. cancelBillingAlarm and
 * cancelJournalAlarm cancel that same alarm and stop billing or the journal service. onReceive
 * removes the network configuration saved for the last connection once Wi-Fi is fully
 * disconnected. It also hands radio-state changes to a background task and forwards the billing
 * and journal "connecting" actions to their services.
 */
package com.pingan.pinganwificore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.os.SystemClock;

import com.pingan.pinganwificore.billing.BillingService;
import com.pingan.pinganwificore.record.RecordJournalService;
import com.pingan.pinganwificore.wifi.WifiEngine;
import com.pingan.wifi.ReceiverTask;
import com.pingan.wifi.BackgroundExecutor;
import com.pingan.wifi.CacheUtil;
import com.pingan.wifi.StringUtils;
import com.pingan.wifi.LogUtil;

public class WifiBroadcastReceiver extends BroadcastReceiver {
	
	public static void scheduleAlarm(Context context) {
		// 1000 * 60 * 3 = 180000 ms, so the alarm fires three minutes of elapsed realtime from
		// now. The WAKEUP type wakes the device if it is asleep.
		long duration = 1000 * 60 * 3 ;
		LogUtil.debug("scheduleAlarm=" + duration);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent alarmIntent = getAlarmIntent(context);
		// Cancelling first leaves at most one pending alarm, so repeated calls push the deadline
		// out instead of stacking alarms.
		alarmManager.cancel(alarmIntent);
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
				+ duration, alarmIntent);
		BillingService.startBilling(context);
	}


	public static void handleWifiState(Context context, int wifiState) {
		// Only the fully disabled state cancels the alarm and stops billing; every other state
		// leaves both as they are.
		if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
			cancelBillingAlarm(context);
		}
	}
	
	private static void log(String message) {
		LogUtil.info("ApNotifyReceiver " + message);
	}
	
	public static void cancelBillingAlarm(Context context) {
		log("cancelAlarm");
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.cancel(getAlarmIntent(context));
		BillingService.stopBilling(context);
	}


	public static void cancelJournalAlarm(Context context) {
		log("cancelAlarm");
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.cancel(getAlarmIntent(context));
		RecordJournalService.stopJournal(context);
	}


	/**
	 * Each call builds an equal PendingIntent: request code 0 and an explicit intent for this
	 * receiver with no extras. That is what lets cancel find the alarm set in scheduleAlarm.
	 */
	private static PendingIntent getAlarmIntent(Context context) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, WifiBroadcastReceiver.class), 0);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(context != null) {
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (parcelableExtra != null) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					// Both the coarse and the detailed state must be DISCONNECTED, so intermediate
					// disconnect stages do not trigger the cleanup.
					if(networkInfo.getState() == State.DISCONNECTED 
							&& networkInfo.getDetailedState() == DetailedState.DISCONNECTED) {
						// A context already held by CacheUtil is kept; this only fills it in when
						// it is absent.
						if(CacheUtil.context == null) {
							CacheUtil.context = context;
						}
						String lastCardType = (String) CacheUtil.get("LastConnectSsidKey");
						WifiEngine wifiEngine = WifiEngine.getInstance();
						wifiEngine.init(context);
						LogUtil.tagInfo("WifiSdk","receive wifi [" + wifiEngine.getCurrentSsid() + "] state change, state=" + networkInfo.getState() + ", detailState=" + networkInfo.getDetailedState() + ", LastConnectSsid: " + lastCardType);
						if(!StringUtils.isEmpty(lastCardType)) {
							// forget the network configuration added for the last connection
							CacheUtil.put("LastConnectSsidKey", "");
							// The key was cleared just above, so later disconnect broadcasts find
							// it empty and do not try to remove the network again.
							wifiEngine.removeConfigNetworkBySsid(lastCardType);
						}
					}
				}
			} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				// onReceive runs on the main thread, so the radio-state work is posted to
				// BackgroundExecutor as a ReceiverTask that holds this receiver, the context and
				// the state.
				BackgroundExecutor.post(new ReceiverTask(this, context, wifiState));
			} else if(("com.pingan.pinganwificore.billing.BILLING_SERVICE_CONNECTING").equals(intent.getAction())) {
				// The connecting actions are not handled here; they are passed on by starting the
				// billing or journal service.
				BillingService.notifyConnecting(context);
			} else if(("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_CONNECTING").equals(intent.getAction())) {
				RecordJournalService.startConnectingJournal(context);
			}
		}
	}
}
