/*
 * Second sign-up text watcher, with the same behaviour as SignUpTextWatcher: every edit calls
 * updateSubmitState.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.custombus.SignUpActivity;

/**
 * 输入监听。
 */
public final class SignUpTextWatcherTwo implements TextWatcher {

    final SignUpActivity activity;

    public SignUpTextWatcherTwo(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, deletions included, keeping the submit state in step with the text;
        // the other hooks do nothing.
        SignUpActivity.updateSubmitState(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
