/*
 * Forwards a mention tap in a row's content text to CircleDynamicAdapter2.onTextClick, with the
 * row position and bean fixed when getView built this listener.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;

final class DynamicContentListener implements CircleTextView.OnMentionClickListener {
   private final CircleDynamicBean bean;
   private final int position;
   final CircleDynamicAdapter2 adapter;

   DynamicContentListener(CircleDynamicAdapter2 adapter, int position, CircleDynamicBean bean) {
      this.adapter = adapter;
      this.position = position;
      this.bean = bean;
   }

   @Override
   public final void onMentionClick(String userName) {
      this.adapter.onTextClick(this.position, this.bean, userName);
   }
}
