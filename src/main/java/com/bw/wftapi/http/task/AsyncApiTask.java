package com.bw.wftapi.http.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * A BeiWei server call off the main thread: request runs in the background, onResult gets its
 * answer on the main thread. With showDialog a progress dialog shows while it runs.
 */
public abstract class AsyncApiTask extends AsyncTask<String, Void, String> {

	protected final Context mContext;
	private final boolean showDialog;
	private ProgressDialog dialog;

	public AsyncApiTask(Context context, boolean showDialog) {
		this.mContext = context;
		this.showDialog = showDialog;
	}

	protected abstract String request(String... params);

	protected abstract void onResult(String result);

	@Override
	protected void onPreExecute() {
		if (showDialog && mContext instanceof android.app.Activity) {
			dialog = ProgressDialog.show(mContext, null, "...");
		}
	}

	@Override
	protected final String doInBackground(String... params) {
		try {
			return request(params);
		} catch (Exception e) {
			return "-1";
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		onResult(result);
	}
}
