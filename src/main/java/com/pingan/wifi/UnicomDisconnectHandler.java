/*
 * Turns the disconnect outcome posted to it into a state change on UnicomConnector's callback,
 * using the connector's carrierType. what 0 becomes DisconnectFail, 1 becomes Disconnected, and
 * other codes do nothing. Nothing at all happens while the callback is null, and the same
 * cancleConnect list check as on the connect path decides whether a message is handled.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class UnicomDisconnectHandler extends Handler
{
	final UnicomConnector connector;

	UnicomDisconnectHandler(UnicomConnector connector)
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
						connector.callback.onWifiStateChange(connector.carrierType, WifiState.DisconnectFail,
								WifiReason.None, new ConnectInfo("主机错误", "", (ConnectDetail) null));
						break;
					case 1:
						connector.callback.onWifiStateChange(connector.carrierType, WifiState.Disconnected,
								WifiReason.None, new ConnectInfo("退出成功", "", (ConnectDetail) null));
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
