/*
 * Opens the stored url in TempWebviewActivity from the home panel.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.web.TempWebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TempClickListener implements View.OnClickListener {
  final HomePanel parent;
  private final String url;

  TempClickListener(HomePanel parent, String url) {
    this.parent = parent;
    this.url = url;
  }

  public final void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    // Action code 6 is reported to BondsService before the screen starts.
    BondsService.InstanceHolder.getInstance().reportAction(parent.activity, 6);
    // The screen name comes from the temputure string resource, and the tag extra is "temp".
    parent.activity.startActivity(new Intent(parent.activity, TempWebviewActivity.class).putExtra("url", url).putExtra("name", parent.activity.getString(R.string.temputure)).putExtra("tag", "temp"));
  }
}
