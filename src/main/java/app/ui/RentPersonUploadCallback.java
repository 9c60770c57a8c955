/*
 * Finishes a picture upload for WriteRentPersonActivity. With no failed paths, it shows
 * commit_sys_ok, sets RESULT_OK and closes the activity. Otherwise it opens UploadDialog with type
 * 1, the listing id and the failed paths.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteRentPersonActivity;

import java.util.List;

public final class RentPersonUploadCallback implements ListingApi.UploadListener {
    final WriteRentPersonActivity activity;

    public RentPersonUploadCallback(WriteRentPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String id, List<String> list) {
        activity.setLoading(false);
        if (list == null || list.isEmpty()) {
            ToastUtils.showToastRes(activity, R.string.commit_sys_ok);
            activity.setResult(-1);
            activity.finish();
            return;
        }
        UploadDialog.show(activity, 1, id, list);
    }
}
