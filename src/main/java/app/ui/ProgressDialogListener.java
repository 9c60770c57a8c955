/*
 * Drives the share progress dialog on the detail screen. Every toggle first dismisses any current
 * dialog, and a show request then opens a new one with the share prompt. Any status update just
 * dismisses it.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class ProgressDialogListener implements StatusCallback {
    final EventsDetailActivity activity;

    public ProgressDialogListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(final boolean isShown) {
        // Dismissing first keeps at most one progress dialog open, even if show is toggled twice.
        EventsDetailActivity.dismissDialog(activity, EventsDetailActivity.getProgressDialog(activity));
        if (isShown) {
            EventsDetailActivity.setProgressDialog(activity, ProgressDialog.show(activity, null,
                    activity.getString(R.string.share_prompt)));
            // The back key cancels the dialog, but touches outside it do not.
            EventsDetailActivity.getProgressDialog(activity).setCancelable(true);
            EventsDetailActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStatus(final int nowProgress, final String message) {
        EventsDetailActivity.dismissDialog(activity, EventsDetailActivity.getProgressDialog(activity));
    }
}
