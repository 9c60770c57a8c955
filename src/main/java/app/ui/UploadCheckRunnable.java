/*
 * Posts an empty message with code 0 to the web activity's handler; UploadHandler treats that code
 * as upload finished.
 */
package app.ui;

import com.cn.selnevan.base.BaseWebActivity;

public final class UploadCheckRunnable implements Runnable {
    
     final BaseWebActivity activity;
    
    public UploadCheckRunnable(BaseWebActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
    	BaseWebActivity.getHandler(this.activity).sendEmptyMessage(0);
    }
}
