/*
 * Text watcher that asks TweetedPostActivity's handler to refresh the character counter on every
 * edit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.circles.TweetedPostActivity;

public final class TweetTextWatcher implements TextWatcher {
  final TweetedPostActivity activity;

  public TweetTextWatcher(TweetedPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Message 0 is the one the counter handler acts on. Sending it defers the counter update to
    // the message loop.
    TweetedPostActivity.getHandler(activity).sendEmptyMessage(0);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Do nothing!
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Do nothing!
  }
}
