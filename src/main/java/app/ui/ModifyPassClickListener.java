/*
 * Click handler for the change-password screen. It reads the old and new password fields and shows
 * a toast when either is blank after trimming. Otherwise it starts the activity's ChangePassTask.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.settings.ModifyPass;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ModifyPassClickListener implements View.OnClickListener {
    final ModifyPass activity;

    public ModifyPassClickListener(ModifyPass activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String oldPass = activity.oldPassInput.getText().toString();
        String newPass = activity.newPassInput.getText().toString();
        // The old password is checked first, so when both fields are blank only the empty_oldpass
        // toast shows.
        if ("".equals(oldPass.trim())) {
            Toast.makeText(activity, R.string.empty_oldpass, Toast.LENGTH_SHORT).show();
        } else if ("".equals(newPass.trim())) {
            Toast.makeText(activity, R.string.empty_newpass, Toast.LENGTH_SHORT).show();
        } else {
            activity.new ChangePassTask().execute("");
        }
    }
}
