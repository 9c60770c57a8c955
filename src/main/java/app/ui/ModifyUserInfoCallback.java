package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.ModifyUserInfoActivity;

/**
 * Result of saving one profile field: on success (UpdateUserHandler has copied the values into
 * userCenter) the screen closes with RESULT_OK so the detail screen reloads; otherwise the
 * server's message is shown.
 */
public final class ModifyUserInfoCallback implements ApiClient.ObjectCallback {
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoCallback(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, BusBaseBean object) {
        activity.showLoading(false);
        if (code == 0) {
            Toast.makeText(activity, R.string.commit_sys_ok, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
