package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;

/**
 * Confirms cancelling the sign-up for a custom bus line.
 */
public final class CancelApplyClickListener implements DialogInterface.OnClickListener {
    final CustomLineDetailActivity activity;

    public CancelApplyClickListener(CustomLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CustomLineDetailActivity.refreshLineDetail(activity);
    }
}
