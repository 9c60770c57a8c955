/*
 * Handles the asynchronous connect result for UnicomConnector. Unless cancleConnect returns a list
 * that lacks "ChinaUnicomAsyncTask", it casts the result to ChinaUnicomConnectResponse and logs
 * the success field of its header.
 */
package com.pingan.wifi;

import android.util.Log;

import com.pingan.pinganwificore.service.response.ChinaUnicomConnectResponse;

import java.util.List;

final class UnicomConnectCallback implements ResultCallback
{

	final UnicomConnector connector;

	UnicomConnectCallback(UnicomConnector connector)
	{
		this.connector = connector;
	}

	@Override
	public final void onResult(Object connectResponse)
	{
		List<String> errMsgs = connector.callback.cancleConnect();
		if (errMsgs == null || errMsgs.contains("ChinaUnicomAsyncTask"))
		{
			ChinaUnicomConnectResponse response = (ChinaUnicomConnectResponse) connectResponse;
			// The cast accepts null, so a null response reaches this check and is skipped.
			if (response != null)
			{
				Log.d("WifiSdk", response.header.success);
			}
		}
		else
		{
			LogUtil.info("WifiSdk", "cancleconnect called in ChinaUnicomAsyncTask connect async --> 截断");
		}
	}
}
