package com.pingan.pinganwifi.modelimp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.http.request.LoginWithVerifyCodeRequest;
import com.pingan.pinganwifi.http.request.SendMsRequest;
import com.pingan.pinganwifi.http.response.PlugInLoginWithVerifyCodeResponse;
import com.pingan.pinganwifi.http.service.PlugInLoginWithVerifyCodeService;
import com.pingan.pinganwifi.http.service.SendMsService;
import com.pingan.pinganwifi.util.JsonUtil;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The WiFi page's login by SMS code: sends the code, logs in with it, and answers the page's
 * function (status "success" or "error") through the callbacks, on the main thread.
 */
public class LoginModelImp {

	public interface LoginCallback {
		void onStateChange(String fromClassName, String str);
	}

	private final Context context;
	private final List<LoginCallback> callbacks = new ArrayList<LoginCallback>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public LoginModelImp(Context context) {
		this.context = context;
	}

	public void addCallback(LoginCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	private void answer(final String callback, final boolean ok) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String json = JsonUtil.getJson(ok ? "success" : "error").toString();
				for (LoginCallback cb : new ArrayList<LoginCallback>(callbacks)) {
					cb.onStateChange(callback, json);
				}
			}
		});
	}

	public void getMsgCode(final String phoneNumber, final String callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseSerializable response = RequestExecutor.execute(new SendMsRequest(phoneNumber), new SendMsService());
				answer(callback, response != null && "200".equals(response.code));
			}
		}, "SendMs").start();
	}

	public void LoginWithVerfyCode(final String phoneNumber, final String verificationCode, final String callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginWithVerifyCodeRequest request = new LoginWithVerifyCodeRequest(phoneNumber, verificationCode,
						PaTcAgent.getDeviceId(context));
				PlugInLoginWithVerifyCodeResponse response = (PlugInLoginWithVerifyCodeResponse) RequestExecutor.execute(
						request, new PlugInLoginWithVerifyCodeService(context));
				boolean ok = response != null && response.success && response.data != null;
				if (ok) {
					AppGlobal.getInstance().setUserData(context, response.data, request.p.key);
				}
				answer(callback, ok);
			}
		}, "LoginWithVerifyCode").start();
	}
}
