/*
 * Background thread that clears the temp directory with limit 0 and the cache directory with limit
 * 5 * 1024 * 1024 = 5242880. It then closes the dialog and the activity, and kills the app's own
 * process.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cn.selnevan.application.MyApplication;

public final class ClearCacheThread extends Thread{
	private final Activity context;
	private final ProgressDialog progressDialog;
	
	public ClearCacheThread(Activity context,ProgressDialog progressDialog){
		this.context = context;
		this.progressDialog=progressDialog;
	}

	@Override
	public void run() {
		MyApplication.clearDirIfLarger(AppPaths.tempDir, 0);
		MyApplication.clearDirIfLarger(AppPaths.cacheDir, 5 * 1024 * 1024);
        if (context != null) {
        	progressDialog.dismiss();
        	context.finish();
        }
        // This runs even when context is null, so the process ends either way.
        android.os.Process.killProcess(android.os.Process.myPid());
        
	}
}
