/*
 * Logs in to a Wi-Fi access point through OperatorManager using the credentials in an APRes,
 * records the outcome in LoginState, and reports it to a LoginCallback. connectAp runs
 * synchronously on the caller's thread. release only drops the listener, so a login already under
 * way still finishes and stores its result but reports to no one.
 */
package com.bw.wftapi.http.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bw.wftapi.SessionState;
import com.bw.wftapi.callback.LoginCallback;
import com.bw.wftapi.common.LoginState;
import com.bw.wftapi.common.SsidType;
import com.bw.wftapi.common.WifiAccessPoint;
import com.bw.wftapi.operator.OperatorManager;
import com.freewan.proto.resp.APRes;

public final class ApLoginTask {

	/**
	 * Shared by all instances; holds the most recent login code, -1 before any login.
	 */
	private static int lastResult = -1;

	private APRes apRes;
	private LoginCallback listener;
	private Context mContext;

	public ApLoginTask(Context context, APRes apRes, LoginCallback listener) {
		this.listener = listener;
		this.mContext = context;
		this.apRes = apRes;
	}

	public void release() {
		this.listener = null;
	}

	public void connectAp() {

		// apRes must carry both an AP and a result part, since their getters are dereferenced
		// without checks.
		String ssid = apRes.getAp().getSsid();
		WifiAccessPoint wap = new WifiAccessPoint();
		boolean found = false;
		// Matches the AP's SSID against each SsidType name ignoring case; with no match, wap
		// becomes null and login receives null.
		for (SsidType type : SsidType.getAll()) {
			if (ssid.equalsIgnoreCase(type.toString())) {
				wap.setSsidType(type);
				found = true;
				break;
			}
		}
		if (!found) {
			wap = null;
		}
		String cno = apRes.getRes().getCno();
		String cpwd = apRes.getRes().getCpwd();
		String cprovince = apRes.getRes().getCprovince();

		int result = OperatorManager.login(wap, cno, cpwd, cprovince);
		lastResult = LoginState.loginResult = result;
		LoginState.loginTime = System.currentTimeMillis();
		// 这些返回码均视为登录成功
		if ((lastResult == 1000 || lastResult == 2000 || lastResult == 3000)) {
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// The logout URL is saved as the session token only when the active network is Wi-Fi;
			// the callback gets 0 either way.
			if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				SessionState s = SessionState.getInstance();
				s.setToken(OperatorManager.currentOperator.getLogoutUrl());
			}
			if (listener != null)
				listener.onLoginResult(0);
		} else {
			// Failure codes are passed through unchanged.
			if (listener != null)
				listener.onLoginResult(lastResult);
		}
	}

}
