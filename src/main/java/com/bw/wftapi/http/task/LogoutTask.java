/*
 * Asks the server to log a user out by posting uid, csid and logout URL to the WIFI602 endpoint,
 * then hands the outcome to a FinishedListener. request makes the call and collapses the reply
 * into "0" or "-1", and onResult turns that string into the int given to the listener.
 */
package com.bw.wftapi.http.task;

import android.content.Context;

import com.bw.wftapi.http.HttpApi;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.WIFI_602Req;
import com.freewan.proto.resp.WIFI_602Model;

public final class LogoutTask extends AsyncApiTask {

	private String uid;
	private String csid;
	private String logoutUrl;
	private Context context;
	private WIFI_602Model response;
	private FinishedListener listener;

	public interface FinishedListener {
		public void onFinished(int result);
	}

	public LogoutTask(Context context, String uid, String csid, String logoutUrl, FinishedListener listener) {
		super(context, false);
		this.context = context;
		this.uid = uid;
		this.csid = csid;
		this.logoutUrl = logoutUrl;
		this.listener = listener;
	}

	@Override
	protected String request(String... params) {
		WIFI_602Req req = new WIFI_602Req();
		req.setUid(uid);
		req.setCsid(csid);
		req.setLogoutUrl(logoutUrl);
		// Both timeouts are 15000 milliseconds; the params passed to request are ignored.
		String httpResult = HttpApi.post(ProtoClient.toJson(req).toString(),
				"http://api.service.example/wftApi-open/WIFI602.do", context, 15000, 15000);
		response = ProtoClient.fromJson(httpResult, WIFI_602Model.class);
		String result = "-1";
		// Only a parsed reply whose result is 0 counts as success; a null HTTP result, an
		// unparsable body or any other code gives "-1".
		if (response != null && response.getResult() == 0) {
			result = "0";
		}
		return result;
	}

	@Override
	protected void onResult(String result) {
		if (listener != null) {
			// request only returns "0" or "-1", so the listener receives 0 or -1.
			listener.onFinished(Integer.parseInt(result));
		}
	}

}
