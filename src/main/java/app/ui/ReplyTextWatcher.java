/*
 * Text watcher on the reply box that, after each change, sends message 0 to the handler from
 * DyanmicReplyActivity.getHandler, which ReplyCounterHandler treats as a counter refresh; the
 * before and after hooks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.circles.DyanmicReplyActivity;

public final class ReplyTextWatcher implements TextWatcher {
  final DyanmicReplyActivity activity;

  public ReplyTextWatcher(final DyanmicReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

  @Override
  public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    DyanmicReplyActivity.getHandler(activity).sendEmptyMessage(0);
  }

  @Override
  public final void afterTextChanged(final Editable s) {}
}
