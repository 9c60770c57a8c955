package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.pingan.pinganwificore.connector.chinaunicom.ChinaUnicomConnector;
import com.pingan.pinganwificore.service.request.ChinaUnicomConnectRequest;
import com.pingan.pinganwificore.service.request.ChinaUnicomDisconnectRequest;
import com.pingan.pinganwificore.service.response.ChinaUnicomConnectResponse;
import com.pingan.pinganwificore.service.service.ChinaUnicomConnectService;
import com.pingan.pinganwificore.service.service.ChinaUnicomDisconnectService;

/**
 * China Unicom login task: params {"login", cardNum, cardPwd, areaCode, type, uid} or
 * {"logout", userName}. The WiFi server does the carrier login (connectV4Url / disconnectUrl);
 * header.success "true" is success. The results go to UnicomMessageHandler and
 * UnicomDisconnectHandler (1 success, 0 failure).
 */
public final class UnicomConnector extends AsyncTask<String, Void, Void> {

	public static final String SESSION_KEY = "unicom_session";
	public static final String SESSION_VALUE = "online";

	final Context context;
	final WifiSdkCallback callback;
	final CarrierType carrierType = CarrierType.CHINA_UNICOM;
	final ErrorReporter reporter;
	private final UnicomMessageHandler loginHandler;
	private final UnicomDisconnectHandler logoutHandler;

	public UnicomConnector(Context context, ChinaUnicomConnector connector) {
		this.context = context;
		this.callback = connector;
		this.reporter = new ErrorReporter(context, CarrierType.CHINA_UNICOM);
		this.loginHandler = new UnicomMessageHandler(this);
		this.logoutHandler = new UnicomDisconnectHandler(this);
	}

	/** Remembers that the carrier session is open (preferences "pa_wifi_unicom"). */
	void saveSession(String key, String value) {
		context.getSharedPreferences("pa_wifi_unicom", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static boolean ok(ChinaUnicomConnectResponse response) {
		return response != null && response.header != null && "true".equalsIgnoreCase(response.header.success);
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params == null || params.length == 0) {
			return null;
		}
		if ("login".equals(params[0]) && params.length >= 6) {
			ChinaUnicomConnectRequest request = new ChinaUnicomConnectRequest();
			request.userName = params[1];
			request.password = params[2];
			request.areaCode = params[3];
			request.type = params[4];
			request.uid = params[5];
			ChinaUnicomConnectResponse response = (ChinaUnicomConnectResponse) new ChinaUnicomConnectService().sendRequest(request);
			new UnicomConnectCallback(this).onResult(response);
			Message.obtain(loginHandler, ok(response) ? 1 : 0).sendToTarget();
		} else if ("logout".equals(params[0])) {
			ChinaUnicomDisconnectRequest request = new ChinaUnicomDisconnectRequest();
			request.userName = params.length > 1 ? params[1] : null;
			ChinaUnicomConnectResponse response = (ChinaUnicomConnectResponse) new ChinaUnicomDisconnectService().sendRequest(request);
			if (ok(response)) {
				saveSession(SESSION_KEY, "");
			}
			Message.obtain(logoutHandler, ok(response) ? 1 : 0).sendToTarget();
		}
		return null;
	}
}
