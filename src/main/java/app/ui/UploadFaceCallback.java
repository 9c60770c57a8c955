package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;

/**
 * Result of the avatar upload: MiddleAvatarCallback stored the new avatar URL in
 * userCenter.address, which is shown; a failure is reported.
 */
public final class UploadFaceCallback implements ResultCallback<Object> {
    final UserInfoDetailActivity activity;

    public UploadFaceCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        activity.showLoading(false);
        if (code == 0) {
            activity.imageLoader.displayImage(MyApplication.userCenter.address,
                    UserInfoDetailActivity.getAvatarView(activity), activity.displayOptions);
            Toast.makeText(activity, R.string.commit_sys_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
