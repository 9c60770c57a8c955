package com.pingan.wifi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.pingan.pinganwificore.record.RecordJournalService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The usage journal: each failed or finished connect is stored as one JSON line in the app's files
 * folder, and the stored lines are posted to ServerUrls.journalUrl, then dropped once the server
 * took them (HTTP 200). The upload runs from RecordJournalService, three minutes after a connect
 * and whenever the service is asked to.
 */
public final class JournalManager {

	private static final String FILE_NAME = "pawifi_journal";
	private static final long UPLOAD_DELAY = 3 * 60 * 1000;

	private static JournalManager instance;

	private Context context;

	private JournalManager() {
	}

	public static synchronized JournalManager getInstance() {
		if (instance == null) {
			instance = new JournalManager();
		}
		return instance;
	}

	public void startJournal(Context context) {
		this.context = context.getApplicationContext();
	}

	public void scheduleAlarm(Context context) {
		this.context = context.getApplicationContext();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (am != null) {
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + UPLOAD_DELAY, uploadIntent(context));
		}
	}

	public void stopJournal() {
		if (context == null) {
			return;
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (am != null) {
			am.cancel(uploadIntent(context));
		}
	}

	private static PendingIntent uploadIntent(Context context) {
		Intent intent = new Intent(context, RecordJournalService.class);
		intent.setAction("com.pingan.pinganwificore.journal.JOURNAL_SERVICE_UPLOAD");
		return PendingIntent.getService(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
	}

	public synchronized void saveJournal(Context context, String account, String userId, String bssid, String ssid,
			String work, String result, String resultCode, String reason, CarrierType carrierType, String signal,
			String otherAps, String extra, String sdkVersion, String billingKey, String billingId, String jsessionId) {
		this.context = context.getApplicationContext();
		try {
			JSONObject o = new JSONObject();
			o.put("account", account);
			o.put("userId", userId);
			o.put("bssid", bssid);
			o.put("ssid", ssid);
			o.put("work", work);
			o.put("result", result);
			o.put("resultCode", resultCode);
			o.put("reason", reason);
			o.put("carrier", carrierType == null ? null : carrierType.name);
			o.put("signal", signal);
			o.put("otherAps", otherAps);
			o.put("extra", extra);
			o.put("sdkVersion", sdkVersion);
			o.put("billingKey", billingKey);
			o.put("billingId", billingId);
			o.put("jsessionId", jsessionId);
			o.put("logTime", System.currentTimeMillis());
			OutputStream out = new FileOutputStream(new File(this.context.getFilesDir(), FILE_NAME), true);
			try {
				out.write((o.toString() + "\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtil.logException("JournalManager", "saveJournal", e);
		}
	}

	public synchronized void uploadStoredJournals() {
		if (context == null) {
			return;
		}
		File f = new File(context.getFilesDir(), FILE_NAME);
		if (!f.exists()) {
			return;
		}
		try {
			JSONArray list = new JSONArray();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0) {
						try {
							list.put(new JSONObject(line));
						} catch (JSONException e) {
							LogUtil.logException("JournalManager", "uploadStoredJournals", e);
						}
					}
				}
			} finally {
				reader.close();
			}
			if (list.length() == 0) {
				f.delete();
				return;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrls.journalUrl).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(list.toString().getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status == 200) {
				f.delete();
			}
		} catch (Exception e) {
			LogUtil.logException("JournalManager", "uploadStoredJournals", e);
		}
	}
}
