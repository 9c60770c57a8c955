/*
 * Removes a picked image from WriteNewDynamicActivity's path list when its grid delete action
 * fires.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;

public final class WriteImageRemoveListener implements ImageGridAdapter.OnDeleteListener {
  final WriteNewDynamicActivity activity;

  public WriteImageRemoveListener(WriteNewDynamicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDelete(int position) {
    // A null list or a position at or beyond the list size is ignored. Otherwise the path is
    // removed and the grid redrawn so the indexes match again.
    if (WriteNewDynamicActivity.getImagePaths(activity) != null && WriteNewDynamicActivity.getImagePaths(activity).size() > position) {
      WriteNewDynamicActivity.getImagePaths(activity).remove(position);
      WriteNewDynamicActivity.refreshImageGrid(activity);
    }
  }
}
