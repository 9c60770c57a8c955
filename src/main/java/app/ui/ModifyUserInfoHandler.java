package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.personalcenter.userinfo.ModifyUserInfoActivity;

/**
 * Message 0 (sent on every edit) enables the save button only while the field holds text.
 */
public final class ModifyUserInfoHandler extends Handler {
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoHandler(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            ModifyUserInfoActivity.getSaveView(activity).setEnabled(
                    ModifyUserInfoActivity.getContentEdit(activity).getText().toString().trim().length() > 0);
        }
        super.handleMessage(msg);
    }
}
