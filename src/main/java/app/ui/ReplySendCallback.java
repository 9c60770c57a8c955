package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DyanmicReplyActivity;

public final class ReplySendCallback implements BusApiClient.ActionCallback {
  final DyanmicReplyActivity activity;

  public ReplySendCallback(final DyanmicReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(final int code, final String message) {
    activity.setLoading(false);
    // Code 0 means success: the result is set to OK and the screen closes through back handling.
    if (code == 0) {
      Toast.makeText(activity, R.string.send_ok, Toast.LENGTH_SHORT).show();
      activity.setResult(Activity.RESULT_OK);
      activity.onBackPressed();
    } else {
      // The server message is shown only when StringUtils.isValid accepts it; otherwise the generic
      // send failure text is used.
      Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.send_no),
          Toast.LENGTH_SHORT)
          .show();
    }
  }
}
