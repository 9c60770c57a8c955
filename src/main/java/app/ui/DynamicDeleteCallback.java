/*
 * Handles the server's answer to deleting the current post. Loading is cleared first. Success
 * toasts delete_ok, returns RESULT_OK and closes the activity, and failure shows a toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class DynamicDeleteCallback implements BusApiClient.DeleteCallback {
  final DynamicContentActivity activity;

  public DynamicDeleteCallback(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(final int code, final String message) {
    activity.setLoading(false);
    if (code == 0) {
      Toast.makeText(activity, R.string.delete_ok, Toast.LENGTH_SHORT).show();
      // The activity's own intent, with isdel set to true, is sent back as the result data.
      activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("isdel", true));
      activity.finish();
    } else {
      // Falls back to delete_no when the message fails StringUtils.isValid.
      Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.delete_no),
          Toast.LENGTH_SHORT)
          .show();
    }
  }

}
