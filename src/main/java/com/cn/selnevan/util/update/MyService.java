package com.cn.selnevan.util.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;

/**
 * Started by DownloadHelper when the system download of a new version succeeds: opens the
 * installer for the APK in the "filePath" extra, as DownloadTask does for its own download, then
 * stops.
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String filePath = intent != null ? intent.getStringExtra("filePath") : null;
		if (filePath != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(new File(filePath)),
					"application/vnd.android.package-archive");
			startActivity(install);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
