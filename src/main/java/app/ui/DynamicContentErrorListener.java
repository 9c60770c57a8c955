/*
 * Text request callback for DynamicContentActivity: a successful response triggers a fresh replies
 * request with a null type, while an error clears loading and shows the load_error toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class DynamicContentErrorListener implements ApiClient.TextCallback {
  final DynamicContentActivity activity;

  public DynamicContentErrorListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onText(final String text) {
    DynamicContentActivity.requestReplies(activity,null);
  }

  @Override
  public final void onTextError(final Throwable error, final String errorMessage) {
    activity.setLoading(false);
    ToastUtils.showToastRes(activity, R.string.load_error);
  }
}
