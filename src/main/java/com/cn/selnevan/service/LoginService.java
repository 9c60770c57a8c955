/*
 * Logs the stored user back in and initialises the AppGlobal WiFi SDK. With a saved phone and
 * password it calls ApiClient login, and LoginServiceCallback later calls initAppGlobal. Without
 * them it initialises the SDK with no device id and stops at once.
 */
package com.cn.selnevan.service;

import app.ui.AppUtils;
import app.ui.StringUtils;
import app.ui.LoginServiceCallback;
import app.ui.Md5Util;
import app.ui.ApiClient;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cn.selnevan.application.MyApplication;
import com.pingan.pinganwifi.AppGlobal;

public class LoginService extends Service {

	public static String deviceId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String phone;
		String pass;
		try {
			phone = MyApplication.getUserInfoPreference(
					getApplicationContext(), "u_phone");
			pass = MyApplication.getUserInfoPreference(getApplicationContext(),
					"u_pass");
			// Both the stored phone and the stored password must pass StringUtils.isValid.
			if (StringUtils.isValid(phone) && StringUtils.isValid(pass)) {
				// A password longer than 16 characters is sent as stored; a shorter one is
				// MD5-hashed first. For example, a 32-character hex digest passes through
				// unchanged, while "abc123" is hashed.
				ApiClient.Holder.getInstance().login(
						getApplicationContext(), phone, pass.length() > 16 ? pass : Md5Util.md5(pass),
						new LoginServiceCallback(LoginService.this, phone, pass));
			} else {
				initSdk(null);
				stopSelf();
			}
		} catch (Exception e) {
			// When an exception occurs, it is only printed and the service is not stopped.
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/** Called by the login callback once the stored user logged in: starts the WiFi SDK. */
	public static void initAppGlobal(LoginService service, String phone) {
		service.initSdk(phone);
	}

	private void initSdk(String phone) {
		// The phone value only selects the branch and is not passed to the SDK. Each call draws a
		// new random deviceId and keeps it in the static field.
		if (StringUtils.isValid(phone)) {
			deviceId = AppUtils
					.randomPhoneNumber();
			AppGlobal.getInstance().init(getApplicationContext(),
					"YOUR_APP_ID",
					"YOUR_APP_KEY", deviceId);
		} else {
			AppGlobal.getInstance().init(getApplicationContext(),
					"YOUR_APP_ID",
					"YOUR_APP_KEY");
		}
	}
}
