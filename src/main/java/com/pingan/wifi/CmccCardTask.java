package com.pingan.wifi;

import android.content.Context;
import android.os.AsyncTask;

import com.pingan.pinganwificore.connector.cmcccard.CmccCardConnector;
import com.pingan.pinganwificore.connector.cmcccard.CmccCardWebView;

/**
 * China Mobile card login task: params {"login", cardNum, cardPwd}. The login runs in a
 * CmccCardWebView on the main thread, which fills the carrier's portal form and reports to the
 * connector.
 */
public final class CmccCardTask extends AsyncTask<String, Void, String[]> {

	private final Context context;
	private final CmccCardConnector connector;

	public CmccCardTask(Context context, CmccCardConnector connector) {
		this.context = context;
		this.connector = connector;
	}

	@Override
	protected String[] doInBackground(String... params) {
		return params;
	}

	@Override
	protected void onPostExecute(String[] params) {
		if (params == null || params.length < 3 || !"login".equals(params[0])) {
			return;
		}
		CmccCardWebView webView = new CmccCardWebView(context, connector);
		webView.setMobile(params[1]);
		webView.setPassword(params[2]);
		webView.startLogin();
	}
}
