/*
 * Singleton that resolves a remote image URL to a local file path and reports that path through
 * DownloadCallback.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

public final class ShareImageLoader {

	public static final class InstanceHolder {
		private static final ShareImageLoader instance = new ShareImageLoader();
		public static ShareImageLoader getInstance(){
			return instance;
		}
	}
	
	public final void downloadImage(Context context ,String imageDir,String imageUrl,DownloadCallback callback) {
		if (!StringUtils.isValid(imageUrl)) {
			callback.onDownloaded(null);
			return;
		}
		// The file name is the text after the last slash, so a URL ending in "/a/pic.jpg" maps to
		// imageDir plus "/pic.jpg".
		String localPath = imageDir + "/"
				+ imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		// A cached file is reported synchronously on the caller's thread, as is an invalid URL
		// above. Otherwise DownloadImageTask is started the same way as the other tasks.
		if (AppUtils.isFileCached(imageDir, imageUrl)) {
			callback.onDownloaded(localPath);
		} else {
			DownloadImageTask task = new DownloadImageTask(this,context,imageUrl,imageDir,callback, localPath);
			String[] params = new String[] { "" };
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		}
	}
	
	/**
	 * 下载回调接口
	 * 
	 */
	public static interface DownloadCallback {

		/**
		 * 下载完成
		 * 
		 * @param localPath
		 *            下载到的本地路径
		 */
		void onDownloaded(String localPath);
	}
}
