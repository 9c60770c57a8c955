/*
 * Dialog button listener for the registration commit screen: any button finishes the activity,
 * because the which argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.personalcenter.RegistCommitActivity;

public final class RegistCommitDismissListener implements
        DialogInterface.OnClickListener {

    final RegistCommitActivity activity;

    public RegistCommitDismissListener(RegistCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
