/*
 * Handles a like result: on code 0 it toasts prised_ok for state 0 or prised_cancel_ok otherwise,
 * then refreshes the post detail; on failure it toasts the server message or operate_fail.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class PriseResultCallback implements BusApiClient.TaggedCallback {
  final DynamicContentActivity activity;

  public PriseResultCallback(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(final int code, final String message, final int state) {
    if (code == 0) {
      activity.showToast(activity.getString(state == 0 ? R.string.prised_ok : R.string.prised_cancel_ok));
      DynamicContentActivity.refreshPostDetail(activity);
    } else {
      activity.showToast(StringUtils.isValid(message) ? message : activity.getString(R.string.operate_fail));
    }
  }
}
