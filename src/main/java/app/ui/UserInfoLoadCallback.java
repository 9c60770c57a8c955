package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;

/**
 * Shows the user info that UserInfoCallback stored in MyApplication.userCenter on the user
 * centre: intro, invite code, and the post, following and follower counts.
 */
public final class UserInfoLoadCallback implements ResultCallback<Object> {
    final UserinfoActivity activity;

    public UserInfoLoadCallback(UserinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        activity.showLoading(false);
        if (code == 0 && MyApplication.userCenter != null) {
            UserinfoActivity.getDescView(activity).setText(MyApplication.userCenter.school);
            UserinfoActivity.getInviteCodeView(activity).setText(MyApplication.userCenter.company);
            UserinfoActivity.getIndexNumView(activity).setText(String.valueOf(MyApplication.userCenter.level));
            UserinfoActivity.getFocusNumView(activity).setText(String.valueOf(MyApplication.userCenter.gender));
            UserinfoActivity.getFansNumView(activity).setText(String.valueOf(MyApplication.userCenter.status));
        } else {
            Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
