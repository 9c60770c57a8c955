/*
 * Handles push broadcasts but acts only when the user opens a notification. The open is reported
 * through JPushInterface with the message id. If StringUtils.isValid accepts the notification's
 * extra string, it goes through the Welcome screen when the main activity is in the background, or
 * straight to PushRouter when it is in the foreground.
 */
package com.cn.selnevan.util.push;

import app.ui.StringUtils;
import app.ui.PushRouter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.path.MainFragmentActivity;

public class JPushReveiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//用户点击打开了通知
			JPushInterface.reportNotificationOpened(context,
					bundle.getString(JPushInterface.EXTRA_MSG_ID));
			// 处理点击通知的逻辑
			String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if(StringUtils.isValid(extra)){
				if (!MainFragmentActivity.isForeground) {
					// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
					// activity; the extra is passed under the key "value".
					Intent i = new Intent(context, Welcome.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("value", extra);
					context.startActivity(i);
				}

				else {
					PushRouter.handlePushAction(context,extra);
				}
			}

		}
	}
}
