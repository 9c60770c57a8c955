/*
 * Opens FullImageActivity with the bean's location under the key imageUrl when showpic_tv is
 * tapped. getView shows that view only for posts with a non-zero replyCount and a valid location.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DynamicImageClickListener implements View.OnClickListener {
   final CircleDynamicAdapter2 adapter;
   private final CircleDynamicBean bean;

   DynamicImageClickListener(CircleDynamicAdapter2 adapter, CircleDynamicBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   public final void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      Intent intent = (new Intent(this.adapter.context, FullImageActivity.class)).putExtra("imageUrl", this.bean.location);
      this.adapter.context.startActivity(intent);
   }
}
