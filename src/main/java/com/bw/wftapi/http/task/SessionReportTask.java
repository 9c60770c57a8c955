package com.bw.wftapi.http.task;

import android.content.Context;

import com.bw.wftapi.http.HttpApi;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.UploadInfo;
import com.freewan.proto.req.WIFI_611Req;
import com.freewan.proto.resp.WIFI_611Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the BeiWei server that a session started (WIFI611 record tagged "ss" with the session's
 * logout token); the listener gets 0 when the server took it, else -1.
 */
public final class SessionReportTask extends AsyncApiTask {

	/** Told how a BeiWei server call ended. */
	public interface FinishedListener extends LogoutTask.FinishedListener {
	}

	private final String uid;
	private final String csid;
	private final String logoutUrl;
	private final FinishedListener listener;

	public SessionReportTask(Context context, String uid, String csid, String logoutUrl, FinishedListener listener) {
		super(context, false);
		this.uid = uid;
		this.csid = csid;
		this.logoutUrl = logoutUrl;
		this.listener = listener;
	}

	@Override
	protected String request(String... params) {
		UploadInfo info = new UploadInfo();
		info.setUid(uid);
		info.setCsid(csid);
		info.setTag("ss");
		info.setData(logoutUrl);
		List<UploadInfo> list = new ArrayList<UploadInfo>();
		list.add(info);
		WIFI_611Req req = new WIFI_611Req();
		req.setUid(uid);
		req.setUploadInfoList(list);
		String httpResult = HttpApi.post(ProtoClient.toJson(req).toString(),
				"http://api.service.example/wftApi-open/WIFI611.do", mContext, 15000, 15000);
		WIFI_611Model model = ProtoClient.fromJson(httpResult, WIFI_611Model.class);
		return model != null && model.getResult() == 0 ? "0" : "-1";
	}

	@Override
	protected void onResult(String result) {
		if (listener != null) {
			listener.onFinished(Integer.parseInt(result));
		}
	}
}
