/*
 * Handles the numbered messages that DialerListener and HeartbeatTask post through the
 * ChinanetTask handler. It updates the static ChinanetTask.logined flag, reports errors and raises
 * onWifiStateChange with CarrierType.CHINA_NET. As in the other handlers, a message is handled
 * only when cancleConnect returns null or a list containing "ChinanetAsyncTask", and otherwise it
 * is logged and dropped. For codes 101, 104 and 106, msg.obj holds a boxed int result code from
 * the listener.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ChinanetMessageHandler extends Handler
{
	final ChinanetTask connector;

	ChinanetMessageHandler(ChinanetTask connector)
	{
		this.connector = connector;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		List<String> errMsgs = connector.callback.cancleConnect();
		if (errMsgs == null || errMsgs.contains("ChinanetAsyncTask"))
		{
			switch (msg.what)
			{
				case 101:
				{
					// The portal turns the login code into text, but success is judged by
					// portal.isLogined() and not by the code itself.
					int loginCode = (int) msg.obj;

					String loginResult = connector.portal.getStatusMsg(loginCode);
					LogUtil.debug("dx login result " + loginResult);
					ChinanetTask.logined = connector.portal.isLogined();
					LogUtil.debug("isLogin " + ChinanetTask.logined);
					if (ChinanetTask.logined)
					{
						connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectedWaitValid,
								WifiReason.None, new ConnectInfo(loginResult, loginCode + "", (ConnectDetail) null));
					}
					else
					{
						// Only failed logins are sent to the reporter, with the code first and the
						// text second.
						connector.reporter.reportError(loginCode + "", loginResult);
						connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail,
								WifiReason.None, new ConnectInfo(loginResult, loginCode + "", (ConnectDetail) null));
					}
					break;
				}
				case 103:
					LogUtil.info("WifiSdk", "请连接ChianNet热点后，再进行登录！");
					connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail,
							WifiReason.None, new ConnectInfo("请连接ChianNet热点后", "", (ConnectDetail) null));
					break;
				case 108:
					LogUtil.info("WifiSdk", "请先初始化API！");
					break;
				case 106:
				{
					int logoutCode = (int) msg.obj;

					// Only logout code 101 counts as logged out. Any other code, including 100,
					// 102 and unknown values, leaves logined true and leads to DisconnectFail.
					if (logoutCode == 101)
					{
						ChinanetTask.logined = false;
					}
					else
					{
						ChinanetTask.logined = true;
					}
					String logoutMsg = "登出中";

					if (logoutCode == 100)
					{
						logoutMsg = "登出中";
					}
					else if (logoutCode == 101)
					{
						logoutMsg = "登出成功";
						// On a confirmed logout, the heartbeat scheduled in
						// DialerListener.onLoginResult is cancelled so that it stops posting
						// messages.
						if (connector.heartbeat != null)
							connector.heartbeat.cancel();
					}
					else if (logoutCode == 102)
					{
						logoutMsg = "登出失败";
					}

					if (!ChinanetTask.logined)
					{
						connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.Disconnected,
								WifiReason.None, new ConnectInfo(logoutMsg, String.valueOf(logoutCode), (ConnectDetail) null));
					}
					else
					{
						connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.DisconnectFail,
								WifiReason.None, new ConnectInfo(logoutMsg, String.valueOf(logoutCode), (ConnectDetail) null));
					}
					break;
				}
				case 107:
					LogUtil.info("WifiSdk", "取消登录");
					ChinanetTask.logined = false;
					connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail,
							WifiReason.None, new ConnectInfo("取消登录", msg.obj + "", (ConnectDetail) null));
					break;
				case 105:
					LogUtil.debug((Object) "非时长卡账号，请使用时长卡账号登录！");
					ChinanetTask.logined = false;
					connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.CardError,
							WifiReason.None, new ConnectInfo("无效的时长卡账号", msg.obj + "", (ConnectDetail) null));
					break;
				case 104:
					// obj holds the licence state. Each known state is only logged and reported,
					// with no state change, and unknown states are ignored.
					switch ((int) msg.obj)
					{
						case 0:
							// 成功
							LogUtil.info("WifiSdk", "证书有效");
							connector.reporter.reportError("0", "证书有效");
							break;
						case 54:
							// 失败
							LogUtil.info("WifiSdk", "校验失败，非法请求");
							connector.reporter.reportError("54", "校验失败，非法请求");
							break;
						case 55:
							// 超时
							LogUtil.info("WifiSdk", "证书有效期已经过了");
							connector.reporter.reportError("55", "证书有效期已经过了");
							break;
						case -1:
							// 错误结果码-1 表示网络不稳定
							LogUtil.info("WifiSdk", "网络不稳定");
							connector.reporter.reportError("-1", "网络不稳定");
							break;
						default:
							break;
					}
					break;
				case 109:
					LogUtil.info("WifiSdk", "您当前已经可以上网！");
					// Code 109 means the network is already usable, so logined is set even though
					// no login has run.
					ChinanetTask.logined = true;
					connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectedWithoutLogin,
							WifiReason.None, new ConnectInfo("您当前已经可以上网", "", (ConnectDetail) null));
					break;
				case 202:

					LogUtil.info("WifiSdk", "因\u2eb4络原因取消当前认证");
					connector.callback.onWifiStateChange(CarrierType.CHINA_NET, WifiState.ConnectFail,
							WifiReason.None, new ConnectInfo("因\u2eb4络原因取消当前认证", msg.obj + "", (ConnectDetail) null));
					break;
				default:
					break;
			}
		}
		else
		{
			LogUtil.info("WifiSdk", "cancleconnect called in ChinanetAsyncTask handleMessage --> 截断");
		}
	}
}
