package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.personalcenter.userinfo.ModifyUserInfoActivity;

/**
 * Every edit posts message 0 to the screen's handler, which updates the save button.
 */
public final class ModifyUserInfoTextWatcher implements TextWatcher {
    final ModifyUserInfoActivity activity;

    public ModifyUserInfoTextWatcher(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ModifyUserInfoActivity.getHandler(activity).sendEmptyMessage(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
