package com.pingan.pinganwifi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pingan.pinganwifi.data.DataRecord;
import com.pingan.pinganwifi.data.DataRecordUpload;
import com.pingan.pinganwifi.data.DataRecordUtil;
import com.pingan.pinganwifi.data.LoginData;
import com.pingan.pinganwifi.data.PaTcAgent;
import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwifi.data.user.UserData;
import com.pingan.pinganwifi.http.request.LoginRequest;
import com.pingan.pinganwifi.http.response.LoginResponse;
import com.pingan.pinganwifi.http.service.LoginService;
import com.pingan.pinganwifi.modelimp.HeartBeatServiceImp;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.wifi.Logger;
import com.pingan.wifi.PaWifiApi;
import com.pingan.wifi.RequestExecutor;
import com.pingan.wifi.StringUtils;

/**
 * The host app's only way into the WiFi plug-in.
 * init starts the SDK (config_pa.xml, WifiSdk, network listener) and restores a stored user;
 * login logs the device on to the WiFi server in the background; checkLogin tells the caller
 * when no WiFi user is logged in, else opens the WiFi page; loginPAWiFi logs in and then opens
 * the page; kick ends a session taken over by another device. A login hands the user's ids to
 * billing and sends the device's details once.
 */
public class AppGlobal {

	/** the host app's id, sent with the analytics */
	public static String userSource = "";

	private static AppGlobal instance;

	private Context context;
	private String appKey;
	private String deviceId;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private AppGlobal() {
	}

	public static synchronized AppGlobal getInstance() {
		if (instance == null) {
			instance = new AppGlobal();
		}
		return instance;
	}

	public void init(Context context, String appId, String appKey) {
		init(context, appId, appKey, null);
	}

	public void init(Context context, String appId, String appKey, String deviceId) {
		this.context = context.getApplicationContext();
		this.appKey = appKey;
		userSource = appId;
		if (!StringUtils.isEmpty(deviceId)) {
			this.deviceId = deviceId;
			PaTcAgent.setDeviceId(deviceId);
		}
		PaWifiApi.getInstance().checkConnectivity(this.context, appKey);
		WifiSdk.DefaultInstance().startNetworkListener();
		DataRecordUtil.getInstance().init(this.context);
		DataRecord.getInstance().init(this.context);
		DataRecordUpload.getInstance().init(this.context);
		HeartBeatServiceImp.getInstance().init(this.context);
		UserData stored = LocalData.Factory.create().getUserData(this.context);
		if (stored != null) {
			applyToSdk(stored, null);
			LoginData.setLogin(1);
		}
		Logger.info("AppGlobal init, user " + (stored != null ? "restored" : "none"));
	}

	public boolean isInitialized() {
		return context != null;
	}

	/** Logs the device on to the WiFi server (background thread). */
	public void login(String deviceId) {
		login(deviceId, false);
	}

	private void login(String deviceId, final boolean openPage) {
		if (context == null) {
			Logger.info("AppGlobal.login before init");
			return;
		}
		if (!StringUtils.isEmpty(deviceId)) {
			this.deviceId = deviceId;
			PaTcAgent.setDeviceId(deviceId);
		}
		final String id = PaTcAgent.getDeviceId(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginRequest request = new LoginRequest(id, userSource);
				LoginResponse response = (LoginResponse) RequestExecutor.execute(request, new LoginService());
				if (response != null && response.responseBody != null) {
					setUserData(context, response.responseBody, request.p.key);
					if (openPage) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								openWifiPage();
							}
						});
					}
				} else {
					Logger.info("AppGlobal login failed");
				}
			}
		}, "AppGlobalLogin").start();
	}

	/** Calls back onNotLogin when no WiFi user is logged in, else opens the WiFi page. */
	public void checkLogin(LoginCallBack callBack) {
		UserData user = context == null ? null : LocalData.Factory.create().getUserData(context);
		if (user == null || LoginData.getLogin() != 1) {
			callBack.onNotLogin();
		} else {
			openWifiPage();
		}
	}

	/** Logs in with the device id given at init or login, then opens the WiFi page. */
	public void loginPAWiFi() {
		login(deviceId, true);
	}

	private void openWifiPage() {
		Intent intent = new Intent(context, PACommonPluginAvtivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The session went to another device: stop the heart beat and drop the session. The heart
	 * beat calls this on its timer thread; the SDK's disconnect runs on the main thread.
	 */
	public void kick() {
		LoginData.setLogin(2);
		HeartBeatServiceImp.getInstance().actionStop();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				WifiSdk sdk = WifiSdk.DefaultInstance();
				sdk.setJsessionId("");
				sdk.disconnect();
			}
		});
	}

	/**
	 * A login succeeded: store the user and hand its session and cards to the SDK. key is the
	 * request's key, with which the server encrypted the cards unless it named another.
	 */
	public void setUserData(Context context, UserData user, String key) {
		LocalData.Factory.create().saveUserData(context, user);
		if (!StringUtils.isEmpty(user.userNum)) {
			LocalData.Factory.create().saveUserNum(context, user.userNum);
		}
		LoginData.setLogin(1);
		applyToSdk(user, key);
		HeartBeatServiceImp.getInstance().init(context);
		HeartBeatServiceImp.getInstance().actionStart();
		if (!DataRecordUpload.getInstance().isDevcieUploadSuccess()) {
			DataRecordUpload.getInstance().startUploadUserInfo();
		}
	}

	private void applyToSdk(UserData user, String key) {
		WifiSdk sdk = WifiSdk.DefaultInstance();
		if (user.jsessionid != null) {
			sdk.setJsessionId(user.jsessionid);
		}
		if (StringUtils.isEmpty(user.securityKey) && key != null) {
			user.securityKey = key;
			LocalData.Factory.create().saveUserData(context, user);
		}
		if (!StringUtils.isEmpty(user.securityKey)) {
			sdk.setSecurityKey(user.securityKey);
		}
		if (!StringUtils.isEmpty(user.cardInfos)) {
			sdk.setNewCardInfo(user.cardInfos);
		}
		// billing records carry them as device id, user id and card id (the user's number)
		sdk.setBillingData(PaTcAgent.getDeviceId(context), user.openid, user.userNum);
	}
}
