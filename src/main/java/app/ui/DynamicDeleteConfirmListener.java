/*
 * Dialog click listener that deletes the post shown by a DynamicContentActivity.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class DynamicDeleteConfirmListener implements DialogInterface.OnClickListener {
  final DynamicContentActivity activity;

  public DynamicDeleteConfirmListener(DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Ignores which button was pressed, so any button it is attached to deletes the post.
    DynamicContentActivity.deletePost(activity);
  }
}
