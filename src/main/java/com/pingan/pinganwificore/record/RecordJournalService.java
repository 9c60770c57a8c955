/*
 * Runs JournalManager journal operations on an IntentService worker thread, chosen by the intent's
 * action. The static helpers build explicit intents carrying an action string and start the
 * service. onHandleIntent matches those same strings and calls the corresponding JournalManager
 * method, handling intents one at a time in arrival order.
 */
package com.pingan.pinganwificore.record;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.pingan.wifi.JournalManager;

public class RecordJournalService extends IntentService {

	public RecordJournalService() {
        super("RecordJournalService");
        // With redelivery on, an intent whose handling is cut off by the process being killed is
        // delivered again when the service restarts.
        setIntentRedelivery(true);
    }

	/**
	 * 开始记录连接日志
	 */
	public static void startConnectingJournal(Context context) {
		Intent intent = new Intent(context, RecordJournalService.class);
		intent.setAction("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_CONNECTING");
		context.startService(intent);
	}

	/**
	 * 停止整个日志
	 */
	public static void stopJournal(Context context) {
		Intent intent = new Intent(context, RecordJournalService.class);
		intent.setAction("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_STOP");
		context.startService(intent);
	}

	/**
	 * 上传历史日志
	 */
	public static void uploadJournal(Context context) {
		Intent intent = new Intent(context, RecordJournalService.class);
		intent.setAction("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_UPLOAD");
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		// The action strings here must stay identical to the ones the helpers set. A null or
		// unmatched action falls through every branch and does nothing.
		if ("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_START".equals(action)) {
			JournalManager.getInstance().startJournal(
					getApplicationContext());

		} else if("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_CONNECTING".equals(action)){
			// The CONNECTING action only schedules an alarm; it does not start the journal.
			JournalManager.getInstance().scheduleAlarm(getApplicationContext());
			
		}  else if ("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_STOP".equals(action)) {
			JournalManager.getInstance().stopJournal();

		} else if ("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_UPLOAD".equals(action)) {
			JournalManager.getInstance().uploadStoredJournals();

		}
	}

}
