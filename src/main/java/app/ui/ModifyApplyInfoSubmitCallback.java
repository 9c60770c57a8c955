/*
 * Reports the result of submitting modified apply info: a success or failure toast, and on status
 * 0 the page closes through onBackPressed.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.ModifyApplyInfoActivity;
import com.cn.selnevan.model.BusBaseBean;

/**
 * 提交修改后的结果回调。
 */
public final class ModifyApplyInfoSubmitCallback implements LineDataService.LineCallback {

    final ModifyApplyInfoActivity activity;

    public ModifyApplyInfoSubmitCallback(ModifyApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        // Only statusCode 0 counts as success. Every other code gets the failure toast whatever
        // its message says, and the page stays open.
        Toast.makeText(activity, statusCode == 0 ? R.string.modify_ok : R.string.modify_faild, Toast.LENGTH_SHORT).show();
        if (statusCode == 0) {
            activity.onBackPressed();
        }
    }
}
