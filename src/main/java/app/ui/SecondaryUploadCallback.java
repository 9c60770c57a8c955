/*
 * Finishes a picture upload for WriteSecondaryActivity. With no failed paths, it shows
 * commit_sys_ok, sets RESULT_OK and closes the activity. Otherwise it opens UploadDialog with type
 * 0, the listing id and the failed paths.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;

import java.util.List;

public final class SecondaryUploadCallback implements ListingApi.UploadListener {
    final WriteSecondaryActivity activity;

    public SecondaryUploadCallback(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String id, List<String> fails) {
        activity.setLoading(false);
        if (fails == null || fails.isEmpty()) {
            ToastUtils.showToastRes(activity, R.string.commit_sys_ok);
            activity.setResult(-1);
            activity.finish();
            return;
        }
        UploadDialog.show(activity, 0, id, fails);
    }
}
