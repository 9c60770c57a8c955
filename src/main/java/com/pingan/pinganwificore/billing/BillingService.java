/*
 * Runs billing work off the main thread. The static helpers each start this IntentService with one
 * of four action strings: start, connecting, stop or upload. onHandleIntent maps each action to
 * the matching BillingManager singleton call, using the application context. IntentService queues
 * the intents and handles them one at a time on a worker thread, so the calls run in the order
 * they were started.
 */
package com.pingan.pinganwificore.billing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.pingan.wifi.BillingManager;
import com.pingan.wifi.LogUtil;

public class BillingService extends IntentService {

	public BillingService() {
		super("BillingService");
		// With redelivery on, if the process dies while an intent is being handled, the system
		// restarts the service and delivers that intent again.
		setIntentRedelivery(true);
	}

	public static void startBilling(Context context) {
		LogUtil.debug("========actionStart======");
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction("com.pingan.pinganwificore.billing.BILLING_SERVICE_START");
		// startService only queues the intent; the billing start itself happens later on the
		// worker thread.
		context.startService(intent);
	}

	public static void notifyConnecting(Context context) {
		LogUtil.debug("========actionConnecting=-====");
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction("com.pingan.pinganwificore.billing.BILLING_SERVICE_CONNECTING");
		context.startService(intent);
	}

	public static void stopBilling(Context context) {
		LogUtil.debug("========actionStop=-====");
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction("com.pingan.pinganwificore.billing.BILLING_SERVICE_STOP");
		context.startService(intent);
	}

	public static void uploadBilling(Context context) {
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction("com.pingan.pinganwificore.billing.BILLING_SERVICE_UPLOAD");
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtil.debug("====onHandleIntent====onHandleIntent");
		// An intent with any other action, or with no action, falls through every branch and does
		// nothing.
		String action = intent.getAction();
		if ("com.pingan.pinganwificore.billing.BILLING_SERVICE_START".equals(action)) {
			LogUtil.debug("====onHandleIntent====start");
			BillingManager.getInstance().start(getApplicationContext());
		} else if ("com.pingan.pinganwificore.billing.BILLING_SERVICE_CONNECTING".equals(action)) {
			LogUtil.debug("====onHandleIntent====connecting");
			BillingManager.getInstance().connect(getApplicationContext());
		} else if ("com.pingan.pinganwificore.billing.BILLING_SERVICE_STOP".equals(action)) {
			LogUtil.debug("====onHandleIntent====stop");
			BillingManager.getInstance().stop(getApplicationContext());
		} else if ("com.pingan.pinganwificore.billing.BILLING_SERVICE_UPLOAD".equals(action)) {
			LogUtil.debug("====onHandleIntent====upload");
			BillingManager.getInstance().upload(getApplicationContext());
		}
	}
}
