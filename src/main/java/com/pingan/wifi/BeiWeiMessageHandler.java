/*
 * Turns the numbered messages posted by BeiWeiConnectCallback into logs, error reports and
 * onWifiStateChange calls on the task's callback, all tagged with CarrierType.BEI_WEI. Before it
 * handles any message it asks the callback's cancleConnect for a list. It goes on only when that
 * list is null or contains "BeiWeiAsyncTask". Otherwise it logs the message and drops it.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class BeiWeiMessageHandler extends Handler
{
	final BeiWeiTask connector;

	BeiWeiMessageHandler(BeiWeiTask connector)
	{
		this.connector = connector;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		List<String> errMsgs = connector.callback.cancleConnect();
		if (errMsgs == null || errMsgs.contains("BeiWeiAsyncTask"))
		{
			switch (msg.what)
			{
				case 0:
					LogUtil.debug((Object) String.format("connect action change: %s", msg.arg1 + ""));
					break;
				case 1:
					LogUtil.debug((Object) String.format("connect fail: %s; result code: %d", msg.obj + "", msg.arg1));
					connector.reporter.reportError(msg.obj + "", msg.arg1 + "");
					// Code 10005 is treated as a failure to fetch a card from the server and
					// reported with GetCardFailNetworkError. Every other code becomes a plain
					// ConnectFail whose message is the numeric code.
					if (msg.arg1 == 10005)
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.ConnectFail,
								WifiReason.GetCardFailNetworkError,
								new ConnectInfo("从服务器取卡失败:" + msg.arg1, msg.obj + "", (ConnectDetail) null));
					}
					else
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.ConnectFail,
								WifiReason.None, new ConnectInfo(msg.arg1 + "", msg.obj + "", (ConnectDetail) null));
					}
					break;
				case 2:
					// Only states 2 and 3 raise a state change, and other states are only logged.
					// The second ConnectInfo argument is msg.what, so it is always "2" here and
					// not the state code.
					LogUtil.debug((Object) String.format("connect state change: %s", msg.arg1 + ""));
					// 2: 正在请求ip地址, 3: 正在发起认证
					if (msg.arg1 == 2)
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.StartConnectToAp,
								WifiReason.None, new ConnectInfo("北纬正在向运营商请求ip地址", msg.what + "", (ConnectDetail) null));
					}
					else if (msg.arg1 == 3)
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.StartLogin,
								WifiReason.None, new ConnectInfo("北纬正在向运营商发起认证请求", msg.what + "", (ConnectDetail) null));
					}
					break;
				case 3:
					LogUtil.debug((Object) String.format("connect success: %s", msg.obj));
					connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.ConnectedWaitValid, WifiReason.None,
							new ConnectInfo("", msg.obj + "", (ConnectDetail) null));
					break;
				case 4:
					LogUtil.debug((Object) String.format("disconnection result: %b", msg.obj));
					// msg.obj must be the Boolean sent by onDisconnectResult. Both outcomes report
					// Disconnected and differ only in their text.
					if ((boolean) msg.obj)
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.Disconnected, WifiReason.None,
								new ConnectInfo("", "disconnect success", (ConnectDetail) null));
					}
					else
					{
						connector.callback.onWifiStateChange(CarrierType.BEI_WEI, WifiState.Disconnected, WifiReason.None,
								new ConnectInfo("", "disconnect fail", (ConnectDetail) null));
					}
					break;
				default:
					break;
			}

			super.handleMessage(msg);
		}
		else
		{
			LogUtil.info("WifiSdk", "cancleconnect called in BeiWeiAsyncTask handleMessage --> 截断");
		}
	}
}
