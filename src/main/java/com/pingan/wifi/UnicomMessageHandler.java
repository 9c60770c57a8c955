/*
 * Handles connect outcomes for UnicomConnector behind the same null-callback and cancleConnect
 * guards as its disconnect handler. what 0 reports an error and raises ConnectFail, 1 saves the
 * session and raises ConnectedWaitValid, and 2 logs the String in obj.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;

final class UnicomMessageHandler extends Handler
{
	final UnicomConnector connector;

	UnicomMessageHandler(UnicomConnector connector)
	{
		this.connector = connector;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (connector.callback != null)
		{
			List<String> errMsgs = connector.callback.cancleConnect();
			if (errMsgs == null || errMsgs.contains("ChinaUnicomAsyncTask"))
			{
				switch (msg.what)
				{
					case 0:
						connector.reporter.reportError("0", "连接失败");
						connector.callback.onWifiStateChange(connector.carrierType, WifiState.ConnectFail,
								WifiReason.None, new ConnectInfo("连接失败", "", (ConnectDetail) null));
						break;
					case 1:
						// The session is saved before the success state is raised.
						connector.saveSession(UnicomConnector.SESSION_KEY, UnicomConnector.SESSION_VALUE);
						connector.callback.onWifiStateChange(connector.carrierType, WifiState.ConnectedWaitValid,
								WifiReason.None, new ConnectInfo("连接成功", "", (ConnectDetail) null));
						break;
					case 2:
						Log.e("WifiSdk", (String) msg.obj);
						break;
				}
			}
			else
			{
				LogUtil.info("WifiSdk", "cancleconnect called in ChinaUnicomAsyncTask handleMessage --> 截断");
			}
		}
	}
}
