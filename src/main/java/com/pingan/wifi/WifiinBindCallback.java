/*
 * Receives the result of a member binding request and records it. Both outcomes are logged and
 * sent to EventReporter under the same category, and failures carry errorCode and message joined
 * by a colon.
 */
package com.pingan.wifi;

import android.content.Context;

import com.evtatix.demo.sdk.IWifiinMemberBindCallback;

public final class WifiinBindCallback implements IWifiinMemberBindCallback
{
	private Context context;
	
	private WifiSdkCallback bindListener;

	public WifiinBindCallback(Context context, WifiSdkCallback bindListener)
	{
		this.context = context;
		this.bindListener = bindListener;
	}

	@Override
	public final void onFail(int errorCode, String message)
	{
		EventReporter.reportEvent(context, "流程追踪", "13绑定WiFiin会员失败", errorCode + ":" + message, null, null);
		System.out.println(errorCode + "  :  " + message);
		LogUtil.debug((Object) ("绑定失败 --> errorCode:" + errorCode + "  message:" + message));
	}

	@Override
	public final void onSuccess()
	{
		LogUtil.debug((Object) "绑定成功");
		EventReporter.reportEvent(context, "流程追踪", "13绑定WiFiin会员成功", null, null, null);
	}
}
