/*
 * Uploads locally stored action records in batches: rows are read through DataRecordSQL, sent with
 * RequestExecutor, and deleted only after the server answers with code "200". Callers share the
 * one instance from getInstance and must call init(Context) before any upload, because the SQL
 * helper starts out null. uploadNormal and uploadLevelTop repeat doUpload batch after batch, and
 * all three set and clear the shared isUploading flag. startUploadUserInfo sends device details on
 * a separate thread through UploadUserInfo.
 */
package com.pingan.pinganwifi.data;

import android.content.Context;

import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.encrypt.Base64_for_DataRecord;
import com.pingan.pinganwifi.http.request.DPUploadActionListRequest;
import com.pingan.pinganwifi.http.response.DPUploadActionListResponse;
import com.pingan.pinganwifi.http.service.DPUploadActionListService;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataRecordUpload
{
	private Context context;
	private DataRecordSQL dataRecordSQL = null;
	/**
	 * Set to true only by UploadUserInfo after it gets a non-null response; nothing in this class
	 * sets it back to false.
	 */
	boolean deviceUploadSuccess = false;
	public static final long UPLOAD_DELAY = 1000 * 10;
	public static DataRecordUpload instance = null;
	/**
	 * Caps how many rows each getTopActions call returns, and is also the divisor used to work out
	 * how many rounds an upload pass may run.
	 */
	private int uploadSize = 15;
	/**
	 * uploadNormal checks this flag to skip a pass that would overlap a running one.
	 */
	public boolean isUploading = false;

	private DataRecordUpload()
	{
	}

	public static DataRecordUpload getInstance()
	{
		if (instance == null)
		{
			instance = new DataRecordUpload();
		}
		return instance;
	}

	public void uploadNormal()
	{
		int totalRow = 0;
		// A pass runs only on a WiFi connection and when no upload is marked as running.
		if (!DataRecordUtil.getInstance().isWiFiNetWork() || isUploading)
		{
			if (isUploading)
			{
				Logger.info(this + " is isUploading " + isUploading);
			} else
			{
				Logger.info(this + " current net type is not wifi ");
			}
			return;
		} else
		{
			isUploading = true;
		}
		try
		{
			totalRow = dataRecordSQL.getRowCount();
			Map<Integer, String> recordActionMap = dataRecordSQL
					.getTopActions(uploadSize);
			// Caps the loop even when failed batches keep returning the same undeleted rows: with
			// 40 rows and a batch size of 15 the cap is 40 / 15 + 1 = 3 rounds.
			int round = (totalRow / uploadSize) + 1;
			int i = 0;
			do
			{
				if (recordActionMap.size() > 0 && i < round)
				{
					doUpload(recordActionMap);
					// Reads the next batch after the upload, so rows deleted on success are no
					// longer returned.
					recordActionMap = dataRecordSQL.getTopActions(uploadSize);
					Thread.sleep(5000);
					i++;
				} else
				{
					break;
				}
			} while (true);
		} catch (Exception e)
		{
			Logger.error(this + " checkNetWorkUpload upload failed",
					e);
		} finally
		{
			// Clears the flag on every exit path, including when the database or the upload
			// throws.
			isUploading = false;
		}
	}

	public int getmUploadSize()
	{
		return uploadSize;
	}

	public void setmUploadSize(int mUploadSize)
	{
		this.uploadSize = mUploadSize;
	}

	public boolean isDevcieUploadSuccess()
	{
		return deviceUploadSuccess;
	}

	public void init(Context context)
	{
		this.context = context;
		dataRecordSQL = new DataRecordSQL(this.context);
	}

	/**
	 * Works like uploadNormal but only for rows at DataRecordType.levelTop, and it runs without
	 * checking the network type or the isUploading flag first.
	 */
	public void uploadLevelTop() {
		Logger.info(
				"DataRecordUpload is isUploading " + isUploading);
			try {
				isUploading = true;
				Map<Integer, String> recordActionMap = dataRecordSQL
						.getTopActionWithLevel(DataRecordType.levelTop,
								uploadSize);
				int totalRow = dataRecordSQL
						.getRowCountWithLevel(DataRecordType.levelTop);
				int round = (totalRow / uploadSize) + 1;
				int i = 0;
				while (recordActionMap.size() > 0 && i < round) {
					doUpload(recordActionMap);
					recordActionMap = dataRecordSQL.getTopActionWithLevel(
							DataRecordType.levelTop, uploadSize);
					Thread.sleep(5000);
					i++;
				}
			} catch (Exception e) {
				Logger.error(this + " upload failed ",
						e);
			} finally {
				isUploading = false;
			}

	}

	public boolean doUpload(Map<Integer, String> recordActionMap)
	{
		boolean ret = false;

		try
		{
			isUploading = true;
			DPUploadActionListRequest uploadActionListRequest = new DPUploadActionListRequest();
			List<String> list = new ArrayList<String>();
			// Holds the row ids in the same order as the values, so that exactly the rows sent in
			// this batch can be deleted afterwards.
			String[] sqlId = new String[recordActionMap.size()];
			int count = 0;
			Logger.info("====================== doUpload start ======================");
			for (Map.Entry<Integer, String> entry : recordActionMap.entrySet())
			{
				sqlId[count++] = String.valueOf(entry.getKey());
				Logger.debug("====================doUpload input====================");
				Logger.debug(Base64_for_DataRecord.decode(String
						.valueOf(entry.getValue())));
				Logger.debug("========================================");
				list.add(entry.getValue());
			}
			// List.toString joins the encoded records as "[a, b, c]", and any backslashes are
			// stripped from that text before it is sent.
			String actionStr = list.toString();
			uploadActionListRequest.userSource = AppGlobal.userSource;
			uploadActionListRequest.deviceid = DataRecordUtil.getInstance()
					.getDeviceId();
			uploadActionListRequest.actionStr = actionStr.replace("\\", "");
			Logger.debug("DataRecotd"
					+ uploadActionListRequest.actionStr);
			BaseSerializable response = (BaseSerializable) RequestExecutor.execute(
					uploadActionListRequest, new DPUploadActionListService());
			// Rows are deleted only when the response code is exactly "200"; on any other answer,
			// a null response or an exception they stay in the table and are sent again in a later
			// round or pass.
			if (response != null
					&& ((DPUploadActionListResponse)response).code
							.equals("200"))
			{
				dataRecordSQL.deletActionWithId(sqlId);
				ret = true;
			} else
			{
				ret = false;
			}
		} catch (Exception e)
		{
			Logger.error(this + " doupload error ",
					e);
		} finally
		{
			if (ret)
			{
				Logger.info("====================== doUpload succeed ======================");
			} else
			{
				Logger.info("====================== doUpload failed ======================");
			}
			isUploading = false;
		}
		return ret;
	}

	/**
	 * Returns at once; the result shows up later through isDevcieUploadSuccess.
	 */
	public void startUploadUserInfo() {
		new Thread(new UploadUserInfo(this)).start();
	}

}
