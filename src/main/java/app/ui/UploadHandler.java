/*
 * Finishes an upload on message code 0 and ignores other codes. It closes the progress dialog,
 * loads upImg with the uploaded imageUrl appended when upImg is valid, shows a short success toast
 * and prepares sharing.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.selnevan.base.BaseWebActivity;

public final class UploadHandler extends Handler {
    
     final BaseWebActivity activity;
    
    public UploadHandler(BaseWebActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
    	switch (msg.what) {
		case 0:
			 activity.dismissDialog(BaseWebActivity.getProgressDialog(this.activity));
			 if (StringUtils.isValid(activity.upImg)) {
				 // imageUrl is appended with no separator, so upImg must end exactly where the URL
				 // belongs.
				 this.activity.webView.loadUrl((new StringBuilder(String.valueOf(this.activity.upImg))).append(this.activity.imageUrl).toString());
	         }
	            Toast.makeText(this.activity, "图片上传成功", 0).show();
	            this.activity.prepareShare();
			break;
		default:
			break;
		}
    	super.handleMessage(msg);
    }
    
}
