package com.pingan.pinganwifi.modelimp;

import android.content.Context;

import com.pingan.pinganwifi.AppGlobal;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.http.request.PersistLoginRequest;
import com.pingan.pinganwifi.http.response.PersistLoginResponse;
import com.pingan.pinganwifi.http.service.PersistLoginService;
import com.pingan.pinganwifi.model.IPresistLoginCallBack;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Renews an expired session with the stored login token (on a background thread) and tells the
 * registered callbacks how it ended (1 success, 0 failure).
 */
public class PresistLoginImp {

	private static PresistLoginImp instance;

	private final List<IPresistLoginCallBack> callBacks = new ArrayList<IPresistLoginCallBack>();

	private PresistLoginImp() {
	}

	public static synchronized PresistLoginImp getInstance() {
		if (instance == null) {
			instance = new PresistLoginImp();
		}
		return instance;
	}

	public synchronized void addCallBack(IPresistLoginCallBack callBack) {
		if (!callBacks.contains(callBack)) {
			callBacks.add(callBack);
		}
	}

	public synchronized void removeCallBack(IPresistLoginCallBack callBack) {
		callBacks.remove(callBack);
	}

	private void notifyState(int flag) {
		List<IPresistLoginCallBack> copy;
		synchronized (this) {
			copy = new ArrayList<IPresistLoginCallBack>(callBacks);
		}
		for (IPresistLoginCallBack cb : copy) {
			cb.onStateChange(flag);
		}
	}

	public void startPresistLogin(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				notifyState(persistLogin(context) ? 1 : 0);
			}
		}, "PersistLogin").start();
	}

	/** Runs the persist login on the calling thread. */
	boolean persistLogin(Context context) {
		UserData old = LocalData.Factory.create().getUserData(context);
		if (old == null || old.loginToken == null || old.loginToken.loginToken == null) {
			Logger.info("persist login: no login token");
			return false;
		}
		PersistLoginRequest request = new PersistLoginRequest(old.loginToken.loginToken, PaTcAgent.getDeviceId(context));
		PersistLoginResponse response = (PersistLoginResponse) RequestExecutor.execute(request, new PersistLoginService());
		if (response == null || !response.success || response.userData == null) {
			Logger.info("persist login failed");
			return false;
		}
		if (response.userData.loginToken == null) {
			response.userData.loginToken = old.loginToken;
		}
		AppGlobal.getInstance().setUserData(context, response.userData, request.p.key);
		return true;
	}
}
