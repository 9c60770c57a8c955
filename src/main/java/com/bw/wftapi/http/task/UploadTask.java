/*
 * Uploads login log entries to the WIFI611 endpoint and falls back to saving them in the local
 * login_log table. With no list given, the constructor reads every stored row through LoginLogDao,
 * so its init must have run. request chooses between sending and storing locally, and onResult
 * passes 0 on success or -1 otherwise to the listener.
 */
package com.bw.wftapi.http.task;

import android.content.Context;

import com.bw.wftapi.SessionState;
import com.bw.wftapi.db.LoginLogDao;
import com.bw.wftapi.http.HttpApi;
import com.freewan.proto.ProtoClient;
import com.freewan.proto.req.UploadInfo;
import com.freewan.proto.req.WIFI_611Req;
import com.freewan.proto.resp.WIFI_611Model;

import java.util.List;
import java.util.Vector;

public final class UploadTask extends AsyncApiTask {

	private List<UploadInfo> uploadInfoList = new Vector<UploadInfo>();
	private boolean retryOnFail = true;
	private boolean sendToServer = true; // 直接上传至服务器

	private LogoutTask.FinishedListener listener;
	private WIFI_611Model model;

	public UploadTask(Context context, List<UploadInfo> uploadInfoList,
			boolean retryOnFail, boolean sendToServer,
			LogoutTask.FinishedListener listener) {
		super(context, false);
		this.listener = listener;
		this.retryOnFail = retryOnFail;
		this.sendToServer = sendToServer;
		this.uploadInfoList = uploadInfoList;
		// Rows are loaded here in the constructor, so entries saved between construction and
		// execution are not included.
		if (uploadInfoList == null) {
			this.uploadInfoList = LoginLogDao.queryAll();
		}
	}

	@Override
	protected String request(String... params) {
		String ret = "-1";
		// A null or empty list counts as success without any network call.
		if (uploadInfoList == null || uploadInfoList.isEmpty()) {
			return "0";
		}
		if (sendToServer) {
			WIFI_611Req req = new WIFI_611Req();
			// The session's openId, not each entry's uid, is sent as the request uid.
			req.setUid(SessionState.getInstance().getOpenId());
			req.setUploadInfoList(uploadInfoList);
			String httpResult = HttpApi.post(ProtoClient.toJson(req).toString(),
					"http://api.service.example/wftApi-open/WIFI611.do", mContext,
					15000, 15000);
			model = ProtoClient.fromJson(httpResult, WIFI_611Model.class);

			if (model == null || model.getResult() != 0) {
				// On a failed upload with retryOnFail set, entries are written back locally so a
				// later upload can include them; the result stays "-1".
				if (retryOnFail) {
					uploadLocal();
				}
			} else {
				ret = "0";
			}

		} else {
			// Storing locally without sending still returns "-1", so the listener sees -1 in this
			// mode.
			uploadLocal();
		}
		return ret;

	}

	private void uploadLocal() {
		// Each save is a REPLACE keyed by csid, so entries read from the table overwrite their own
		// rows instead of duplicating them.
		for (int i = 0; i < uploadInfoList.size(); i++) {
			UploadInfo uploadInfo = uploadInfoList.get(i);
			LoginLogDao.save(uploadInfo.getUid(), uploadInfo.getCsid(),
					uploadInfo.getTag(), uploadInfo.getData());
		}
	}

	@Override
	protected void onResult(String result) {
		if (listener != null) {
			listener.onFinished(Integer.valueOf(result));
		}
	}
}
