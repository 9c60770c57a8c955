/*
 * Mention click listener for a CircleTextView that hands the clicked name, unchanged, to
 * DynamicContentActivity.openUserByName.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.view.CircleTextView;

public final class DynamicContentTagListener implements CircleTextView.OnMentionClickListener {
  final DynamicContentActivity activity;

  public DynamicContentTagListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMentionClick(final String name) {
    DynamicContentActivity.openUserByName(activity,name);
  }
}
