/*
 * Handles the result of sending a reply. The progress bar is hidden whatever the outcome. On
 * status 0 it empties the reply box, toasts send_ok and reloads the replies with the default sort
 * key. Otherwise it toasts the server message, or send_no when StringUtils.isValid rejects that
 * message.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class CommentSendCallback implements ResultCallback {
    public CommentSendCallback(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        StreetsViewsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        if (statusCode == 0) {
            // The box is emptied before the reload is requested, so the sent text is gone even if
            // the reload fails.
            StreetsViewsDetailActivity.getReplyEditText(activity).setText(null);
            Toast.makeText(activity, R.string.send_ok, Toast.LENGTH_SHORT).show();
            StreetsViewsDetailActivity.loadReplies(activity, StreetsViewsDetailActivity.defaultSortKey, true);
        } else {
            Toast.makeText(activity, StringUtils.isValid(statusMessage) ? statusMessage : activity.getString(R.string.send_no), Toast.LENGTH_SHORT).show();
        }
    }
    final StreetsViewsDetailActivity activity;
}
