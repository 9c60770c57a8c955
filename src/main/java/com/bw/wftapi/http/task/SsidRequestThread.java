/*
 * Fetches the SSID list for channel 10009 from the WIFI102 endpoint on its own thread and passes
 * it to an SsidCallback. Nothing happens until start is called.
 */
package com.bw.wftapi.http.task;

import android.content.Context;

import com.bw.wftapi.callback.SsidCallback;
import com.bw.wftapi.http.HttpApi;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.WIFI_102Req;
import com.freewan.proto.resp.WIFI_102Model;

public final class SsidRequestThread extends Thread {

	private Context context;
	private SsidCallback callback;

	public SsidRequestThread(Context context, SsidCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		WIFI_102Req req = new WIFI_102Req();
		req.setChannel("10009");
		String httpResult = HttpApi.post(ProtoClient.toJson(req).toString(),
				"http://api.service.example/wftApi-open/WIFI102.do", context,
				15000, 15000);
		WIFI_102Model response = ProtoClient.fromJson(httpResult, WIFI_102Model.class);
		// When the request fails or the reply can't be parsed, the callback is never invoked; on
		// success it runs on this worker thread, not the caller's, and must not be null.
		if (response != null) {
			callback.onRequestSsidResult(response.getSsids());
		}
	}

}
