/*
 * Listens to WifiUtil Wi-Fi events for a ChinanetTask, and only onStateChange acts. When
 * connected, it posts message 100 with a connected note to the given handler, and it stops the
 * WifiUtil scan in either case.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.akazam.api.ctwifi.WifiUtil;

public final class WifiStateListener2 implements WifiUtil.IWifiListener
{
	private Handler handler;

	final ChinanetTask connector;

	public WifiStateListener2(ChinanetTask connector, Handler handler)
	{
		this.connector = connector;
		this.handler = handler;
	}

	@Override
	public void OnLinkSpeed(int linkSpeed)
	{

	}

	@Override
	public void OnSetRSSI(int rssi)
	{

	}

	@Override
	public void onObtainIp()
	{

	}

	@Override
	public void onStateChange(boolean connected)
	{
		if (connected)
		{
			handler.sendMessage(Message.obtain(handler, 100, "已连接ChinaNet"));
			// 已经连接上了就无需再去做扫描操作了
			WifiUtil.getInstance().StopScan();
		}

		WifiUtil.getInstance().StopScan();
	}

	@Override
	public void onWifiDisable()
	{

	}

}
