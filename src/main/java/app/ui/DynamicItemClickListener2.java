/*
 * Opens DynamicContentActivity under request code 4000 when a whole row is tapped. It passes the
 * row position, istweeted as true for any non-zero replyCount, the bean id as postid, and the
 * adapter's busId and lineId. Unlike onTextClick, it does not put the bean under data.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DynamicItemClickListener2 implements View.OnClickListener {
   private final CircleDynamicBean bean;
   private final int position;
   final CircleDynamicAdapter2 adapter;

   DynamicItemClickListener2(CircleDynamicAdapter2 adapter, int position, CircleDynamicBean bean) {
      this.adapter = adapter;
      this.position = position;
      this.bean = bean;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent = (new Intent(this.adapter.context, DynamicContentActivity.class)).putExtra("position", this.position).putExtra("istweeted", this.bean.replyCount != 0).putExtra("postid", this.bean.id).putExtra("bus_id", this.adapter.busId).putExtra("line_id", this.adapter.lineId);
      ((Activity)this.adapter.context).startActivityForResult(intent, 4000);
   }
}
