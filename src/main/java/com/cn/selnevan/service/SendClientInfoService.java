/*
 * Each time the service starts, it posts a device report to addUserInfoUrl with the user id,
 * device code, screen size, network type, operator, model and manufacturer; SendClientInfoCallback
 * receives the reply.
 */
package com.cn.selnevan.service;

import app.ui.ApiClient;
import app.ui.AppUtils;
import app.ui.ApiEndpoints;
import app.ui.ScreenUtils;
import app.ui.NetworkUtils;
import app.ui.SendClientInfoCallback;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.cn.selnevan.application.MyApplication;
import com.loopj.android.http.RequestParams;

public class SendClientInfoService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ApiClient http = new ApiClient();
		RequestParams params = new RequestParams();
		SharedPreferences preferences = getSharedPreferences(
				"smartbus_userinfo",0);
		String u_id = null;
		try{
			// SharedPreferences throws ClassCastException when the stored value is not a String.
			// The fallback then reads the int key "uid", where 0 means none; for example, 1234
			// becomes "1234".
			u_id =preferences.getString("u_id", null);
		}catch (Exception e) {
			int uid = preferences.getInt("uid", 0);
			if (uid != 0) {
				u_id = String.valueOf(uid);
			}
		}
		// "mid" is left out entirely when no id was found.
		if (u_id != null)
			params.put("mid", u_id);
		params.put("code", MyApplication.deviceId);
		params.put("width", ScreenUtils.maxWidth);
		params.put("height", ScreenUtils.minWidth);
		// type is always "1", and net is the active network type as a decimal string.
		params.put("type", "1");
		String type = String.valueOf(NetworkUtils.getInstance().getActiveNetworkType(getApplicationContext()));
		params.put("net", type);
		params.put("operators", AppUtils.getSubscriberId2(getApplicationContext()));
		params.put("model", MyApplication.deviceModel);
		params.put("manufacturer", MyApplication.manufacturer);
		http.postWithParams(ApiEndpoints.addUserInfoUrl, params, new SendClientInfoCallback(this));
		return super.onStartCommand(intent, flags, startId);
	}
}
