/*
 * Shows upload progress in the web activity's progress dialog. On success it stores the uploaded
 * image URL and schedules the activity's runnable three seconds later; on failure it dismisses the
 * dialog.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseWebActivity;

public final class UploadCallback implements DialogUtil.UploadListener {
     final BaseWebActivity activity;
    
    public UploadCallback(BaseWebActivity activity) {
        this.activity = activity;
    }
    public final void onProgress(int done, int total) {
        // Example: 3 of 4 gives 75, shown after the uploading text as "75%". The float division
        // means a total of 0 does not throw.
        final int progress = (int) (done * 100.0F / total);
        BaseWebActivity.getProgressDialog(this.activity).setMessage((new StringBuilder(String.valueOf(this.activity.getString(R.string.uploading)))).append(progress).append(
                "%").toString());
    }

    public final void onSuccess(String result) {
        this.activity.imageUrl = result;
        // imageUrl is set before the delayed post because UploadHandler reads it when finishing
        // the upload.
        BaseWebActivity.getHandler( activity).postDelayed(BaseWebActivity.getRunnable(this.activity), 3000);
    }

    public final void onFailure() {
        this.activity.dismissDialog(BaseWebActivity.getProgressDialog(this.activity));
    }
}
