/*
 * Singleton that connects a SdkDownloadTask to a DownloadQueue and records every status the task
 * reports. init builds the shared static state once: the cache directory, a queue built from the
 * application context, and a task with this manager registered as its listener. Each
 * onStatusChanged call becomes a UrlEntity added to DownloadQueue. On failure the manager also
 * deletes the file in the cache directory that is named by the URL's MD5.
 */
package app.ui;

import android.content.Context;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

import java.io.File;
import java.util.Iterator;

public final class DownloadManager2 implements DownloadListener2 {
	private static DownloadManager2 instance = null;
	private static SdkDownloadTask task = null;
	private static DownloadQueue queue = null;
	/**
	 * Set only by the first init call. A later call with a different directory leaves the first
	 * one in place.
	 */
	public static File cacheDir = null;
	//配置相关参数
	public final void init(Context context,File cacheDir){
		if(DownloadManager2.cacheDir==null){
			DownloadManager2.cacheDir = cacheDir;
		}
		if(queue==null){
			queue = new DownloadQueue(context.getApplicationContext());
		}
		if(task==null){
			task = new SdkDownloadTask(DownloadManager2.cacheDir);
			task.listener = this;
		}
	}
	
	private DownloadManager2(){}
	
	public static DownloadManager2 getInstance() {
		if (instance == null) {
			instance = new DownloadManager2();
		}
		return instance;
	}

	@Override
	public final void onStatusChanged(DownloadEmue status, String url, int length) {
		switch (status) {
		case DOWNLOADING:
			//更新对应的状态
			UrlEntity entity = new UrlEntity(url, DownloadEmue.DOWNLOADING, -1);
			DownloadQueue.add(entity);
			break;
		case FAILED:
			entity = new UrlEntity(url, DownloadEmue.FAILED, -1);
			DownloadQueue.add(entity);
			DownloadQueue.remove(url);
		    //删除本地的临时文件
			File file = new File(cacheDir, SdkUtils.md5(url));
			if(file.exists()){
				file.delete();
				Logger2.d("删除下载失败的临时文件~~");
			}
			break;
		case SUCESS:
			entity = new UrlEntity(url, DownloadEmue.SUCESS, length);
			DownloadQueue.add(entity);
			// After each success, logs every entry in the queue.
			Iterator iterator = DownloadQueue.getAll().iterator();
			while(iterator.hasNext()){
				Logger2.d("更新后的数据:"+((UrlEntity) iterator.next()).toString());
			}
			break;
		default:
			break;
		}
	}

}
