/*
 * Tracks one DownloadManager download by id and acts on its status each time it is queried. A
 * DownloadObserver calls queryStatus with a progress listener when its content changes, and
 * DownloadReceiver calls it without one when a broadcast arrives. downloadManager and downloadId
 * must be set before either can fire, since the query reads both. On success the observer is
 * unregistered and a downloaded APK path is handed to MyService; on failure the download entry is
 * removed.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.cn.selnevan.util.update.MyService;

@SuppressLint("NewApi")
public final class DownloadHelper {
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    public DownloadObserver observer;
    public Context context;
    public DownloadManager downloadManager = null;
    /**
     * Zero until a download is recorded; queryStatus filters on this id.
     */
    public long downloadId = 0;

    // for broadcast
    protected BroadcastReceiver receiver = new DownloadReceiver(this);

    public interface DownloadProgressListener {
        void onProgress(int total, int downloaded);
    }

    /**
     * Built without a Handler; its only job is to re-run queryStatus with the listener it was
     * created with.
     */
    public final class DownloadObserver extends ContentObserver {
        Context context;
        DownloadProgressListener listener;

        public DownloadObserver(Context ctx, DownloadProgressListener callback) {
            super(null);
            context = ctx;
            listener = callback;
        }

        @Override // android.database.ContentObserver
        public final void onChange(boolean selfChange) {
            queryStatus(context, listener);
        }
    }

    void queryStatus(Context context, DownloadProgressListener callback) {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);

		Cursor cursor = downloadManager.query(query);

		// A null cursor, or no row for the id, leaves everything unchanged; the cursor is still
		// closed below.
		if (cursor != null && cursor.moveToFirst()) {
			int status = cursor.getInt(cursor.getColumnIndex("status"));
			int totalIndex = cursor.getColumnIndex("total_size");
			int downloadedIndex = cursor.getColumnIndex("bytes_so_far");
			int total = cursor.getInt(totalIndex);
			int downloaded = cursor.getInt(downloadedIndex);
			String localFilename;
			switch (status) {
				// Paused, running and pending all report progress, passing the total size first
				// and then the bytes received so far.
				case DownloadManager.STATUS_PAUSED:
				case DownloadManager.STATUS_RUNNING:
				case DownloadManager.STATUS_PENDING:
					if (callback != null) {
						callback.onProgress(total, downloaded);
					}
					break;
				case DownloadManager.STATUS_SUCCESSFUL:
					localFilename = cursor.getString(cursor.getColumnIndex("local_filename"));
					// Unregisters the observer held in the field, so that must be the same
					// instance that was registered for progress updates to stop.
					context.getContentResolver().unregisterContentObserver(observer);
					// Only a file whose name ends in .apk is passed on; any other completed
					// download is left alone.
					if (localFilename != null && localFilename.endsWith(".apk")) {
						Intent intent = new Intent(context, MyService.class);
						intent.putExtra("filePath", localFilename);
						context.startService(intent);
					}
					break;
				case DownloadManager.STATUS_FAILED:
					// Removing the failed entry means a later query for this id finds no row and
					// does nothing.
					downloadManager.remove(downloadId);
					break;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
