/*
 * Opens DynamicContentActivity under request code 4000 when a row's content area is tapped,
 * choosing the extras by replyCount. The adapter's context must be an Activity for the casts to
 * succeed.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DynamicPostClickListener implements View.OnClickListener {
   private final CircleDynamicBean bean;
   private final int position;
   final CircleDynamicAdapter2 adapter;

   DynamicPostClickListener(CircleDynamicAdapter2 adapter, CircleDynamicBean bean, int position) {
      this.adapter = adapter;
      this.bean = bean;
      this.position = position;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent;
      // A plain post (replyCount 0) sends its position and its id as postid. Any other post sends
      // the whole bean under data and its title as postid, with no position.
      if(this.bean.replyCount == 0) {
         intent = (new Intent(this.adapter.context, DynamicContentActivity.class)).putExtra("position", this.position).putExtra("postid", this.bean.id).putExtra("bus_id", this.adapter.busId).putExtra("line_id", this.adapter.lineId);
         ((Activity)this.adapter.context).startActivityForResult(intent, 4000);
      } else {
         intent = (new Intent(this.adapter.context, DynamicContentActivity.class)).putExtra("data", this.bean).putExtra("postid", this.bean.title).putExtra("bus_id", this.adapter.busId).putExtra("line_id", this.adapter.lineId);
         ((Activity)this.adapter.context).startActivityForResult(intent, 4000);
      }

   }
}
