package com.pingan.pinganwifi.data;

import android.content.Context;

import com.pingan.pinganwifi.encrypt.Base64_for_DataRecord;
import com.pingan.wifi.Logger;

/**
 * Stores the user actions of the WiFi page for DataRecordUpload; a levelTop action is uploaded at
 * once (on a background thread).
 */
public class DataRecord {

	private static DataRecord instance;

	private DataRecordSQL sql;

	private DataRecord() {
	}

	public static synchronized DataRecord getInstance() {
		if (instance == null) {
			instance = new DataRecord();
		}
		return instance;
	}

	public void init(Context context) {
		sql = new DataRecordSQL(context.getApplicationContext());
	}

	public void recordAction(String actionId, String actionInfo) {
		ActionData data = new ActionData();
		data.setActionId(actionId);
		data.setActionInfo(actionInfo);
		recordAction(data);
	}

	public void recordAction(ActionData data) {
		if (sql == null) {
			Logger.info("DataRecord not initialised, action dropped");
			return;
		}
		sql.insertAction(data.getLevel(), Base64_for_DataRecord.encode(data.toJson()));
		if (data.getLevel() == DataRecordType.levelTop) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					DataRecordUpload.getInstance().uploadLevelTop();
				}
			}, "DataRecordUpload").start();
		}
	}
}
