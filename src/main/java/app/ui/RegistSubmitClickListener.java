/*
 * Validates the password form on RegistCommitActivity and asks the activity to submit the
 * registration when every check passes. The checks run in a fixed nested order, and the first one
 * that fails shows its message through RegistCommitActivity.showMessage and stops.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.cn.selnevan.personalcenter.RegistCommitActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public final class RegistSubmitClickListener implements View.OnClickListener {
    final RegistCommitActivity activity;

    public RegistSubmitClickListener(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Both fields are hashed with Md5Util before any check, so the first two emptiness tests
        // look at the hash strings, not the typed text.
        String password = Md5Util.md5(RegistCommitActivity.getPasswordInput(activity).getText().toString());
        String repeatPassword = Md5Util.md5(RegistCommitActivity.getRepeatPasswordInput(activity).getText().toString());
        if (password != null && !"".equals(password)) {
            if (repeatPassword != null && !"".equals(repeatPassword)) {
                // This check reads the plain text of the password field again rather than its
                // hash.
                if (RegistCommitActivity.getPasswordInput(activity).getText() != null && !RegistCommitActivity.getPasswordInput(activity).getText().toString().isEmpty()) {
                    // The comparison is made on the two hashes; equal entries produce equal
                    // hashes.
                    if (password.equals(repeatPassword)) {
                        Map<String, String> arrayList = new HashMap<>();
                        arrayList.put("phone", RegistCommitActivity.getPhone(activity));
                        arrayList.put("password", password);
                        // getFlow decides whether a nickname is needed. Only the "reg" flow
                        // requires a non-empty nickname field before submitting; any other flow
                        // submits straight away.
                        if (RegistCommitActivity.getFlow(activity).equals("reg")) {
                            if (RegistCommitActivity.getNicknameInput(activity).getText() != null && !RegistCommitActivity.getNicknameInput(activity).getText().toString().isEmpty()) {
                                RegistCommitActivity.submitRegister(activity);
                            } else {
                                RegistCommitActivity.showMessage(activity, "昵称不能为空");
                            }
                        } else {
                            RegistCommitActivity.submitRegister(activity);
                        }
                    } else {
                        RegistCommitActivity.showMessage(activity, "两次密码输入不一致");
                    }
                } else {
                    RegistCommitActivity.showMessage(activity, "密码不能为空");
                }
            } else {
                RegistCommitActivity.showMessage(activity, "验证密码不可为空");
            }
        } else {
            RegistCommitActivity.showMessage(activity, "密码不可为空");
        }
    }
}
