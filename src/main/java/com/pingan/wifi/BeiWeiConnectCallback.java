/*
 * Forwards each connection event from the WiFiConnectCallback base class to the owning
 * BeiWeiTask's handler as a Message, so that BeiWeiMessageHandler processes it on that handler's
 * thread. The what codes 0 to 4 stand for action change, failure, state change, success and
 * disconnect result, and the switch in BeiWeiMessageHandler depends on this numbering.
 */
package com.pingan.wifi;

import android.os.Message;

import com.bw.wftapi.supplier.WiFiConnectCallback;

final class BeiWeiConnectCallback extends WiFiConnectCallback
{
	final BeiWeiTask connector;

	BeiWeiConnectCallback(BeiWeiTask connector)
	{
		this.connector = connector;
	}

	@Override
	public final void onConnectActionChange(int action)
	{
		super.onConnectActionChange(action);
		Message msg = Message.obtain(connector.handler, 0, action, 0, "");
		msg.sendToTarget();
	}

	@Override
	public final void onConnectFail(int errorCode, String openId, String ssid)
	{
		super.onConnectFail(errorCode, openId, ssid);
		// The error code goes in arg1 because the handler compares it with 10005, while openId and
		// ssid are packed into obj as text for logging and reporting.
		Message msg = Message.obtain(connector.handler, 1, errorCode, 0,
				String.format("onConnectFail openid: %s; ssid: %s", openId, ssid));
		msg.sendToTarget();
	}

	@Override
	public final void onConnectStateChange(int state)
	{
		super.onConnectStateChange(state);
		Message msg = Message.obtain(connector.handler, 2, state, 0, "");
		msg.sendToTarget();
	}

	@Override
	public final void onConnectSuccess(String openId, String ssid, long balance)
	{
		super.onConnectSuccess(openId, ssid, balance);
		Message msg = Message.obtain(connector.handler, 3,
				String.format("onConnectSuccess openid: %s; ssid: %s; banlance: %s", openId, ssid, balance));
		msg.sendToTarget();
	}

	@Override
	public final void onDisconnectResult(boolean result)
	{
		super.onDisconnectResult(result);
		// The boolean is boxed into obj, and the handler unboxes it with a cast, so it must stay a
		// Boolean.
		Message msg = Message.obtain(connector.handler, 4, result);
		msg.sendToTarget();
	}

}
