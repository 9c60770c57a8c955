/*
 * Records the click with the instrumentation tracer first, then acts as the system back key by
 * calling the activity's onBackPressed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.NoticeDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NoticeDetailBackListener implements View.OnClickListener {
   final NoticeDetailActivity activity;

   public NoticeDetailBackListener(NoticeDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      this.activity.onBackPressed();
   }
}
