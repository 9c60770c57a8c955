/*
 * Starts a reload whenever the list is pulled, passing the current mode's toString text as the
 * label that NoticeActivity.loadData receives.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.NoticeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class NoticeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
   final NoticeActivity activity;

   public NoticeRefreshListener(NoticeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
      String label = refreshView.getCurrentMode().toString();
      NoticeActivity.loadData(this.activity, label);
   }
}
