package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.cn.selnevan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads BusinessApi's file (params: url, file name under /sdcard/bushelper/) while the progress
 * dialog shows the percentage. Done: the dialog closes and the installer opens the file.
 * Failed: a dialog offers a retry or cancel. Cancelled from the dialog: it stops quietly.
 */
final class DownloadTask extends AsyncTask<String, Integer, File> {
	final BusinessApi manager;
	private final Dialog progressDialog;

	DownloadTask(BusinessApi manager, Dialog progressDialog) {
		this.manager = manager;
		this.progressDialog = progressDialog;
	}

	@Override
	protected File doInBackground(String... params) {
		File destFile = BusinessApi.createDownloadFile(params[1]);
		if (destFile == null) {
			return null;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			manager.totalSize = connection.getContentLength();
			manager.downloadedSize = 0;
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(destFile);
			byte[] buffer = new byte[8192];
			int count;
			while (!manager.stopped && (count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				manager.downloadedSize += count;
				manager.progressHandler.sendEmptyMessage(0);
			}
			out.close();
			in.close();
			return manager.stopped ? null : destFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (manager.cancelled) {
			return;
		}
		if (file != null) {
			BusinessApi.installIntent = new Intent(Intent.ACTION_VIEW);
			BusinessApi.installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BusinessApi.installIntent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			manager.context.startActivity(BusinessApi.installIntent);
		} else {
			new AlertDialog.Builder(manager.context).setTitle(R.string.prompt)
					.setMessage(R.string.update_app_error)
					.setPositiveButton(R.string.retry_download, new RetryClickListener(manager, manager.context))
					.setNegativeButton(android.R.string.cancel, new CallbackClickListener(manager)).show();
		}
	}
}
