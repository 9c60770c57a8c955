/*
 * Starts a topic search on the keyboard's search action: it saves the entered text as the keyword,
 * hides the soft keyboard, shows loading and requests topics.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cn.selnevan.fragment.circles.CircleTopicActivity;

public final class CircleTopicSearchListener implements TextView.OnEditorActionListener {
  final CircleTopicActivity activity;

  public CircleTopicSearchListener(final CircleTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(final TextView v,final  int actionId,final  KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      CircleTopicActivity.setKeyword(activity, CircleTopicActivity.getSearchEdit(activity).getText().toString());
      AppUtils.hideSoftInputIfShown(activity);
      activity.setLoading(true);
      // A null type makes CircleTopicLoadCallback replace the list; returning false below leaves
      // the editor event unconsumed.
      CircleTopicActivity.loadTopics(activity,null, CircleTopicActivity.getKeyword(activity));
    }
    return false;
  }
}
