/*
 * Text watcher for the modify-apply form that rechecks the submit button after every edit by
 * calling updateSubmitButton.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.custombus.ModifyApplyInfoActivity;

/**
 * 监听输入修改。
 */
public final class ModifyApplyTextWatcher implements TextWatcher {

    final ModifyApplyInfoActivity activity;

    public ModifyApplyTextWatcher(ModifyApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the button follows the current text; the
        // before and after hooks do nothing.
        ModifyApplyInfoActivity.updateSubmitButton(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
