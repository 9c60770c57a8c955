/*
 * Applies a notice load to NoticeActivity. The pull-to-refresh header and spinner are always reset
 * first. The list is then extended or replaced depending on the mode given at creation, and the
 * adapter is pointed at the result.
 */
package app.ui;

import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.model.BusBBSBean;

import java.util.ArrayList;

public final class NoticeLoadCallback implements ListCallback<BusBBSBean> {
   final NoticeActivity activity;
   private final String mode;

   public NoticeLoadCallback(NoticeActivity activity, String mode) {
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public final void onResult(int resultCode, String resultMessage, ArrayList<BusBBSBean> beans) {
      NoticeActivity.getListView(this.activity).showHeader(false);
      NoticeActivity.getListView(this.activity).onRefreshComplete();
      // For example, 20 notices plus a load-more page of 10 gives 30, while any other mode with 10
      // leaves 10. A null or empty load-more result keeps the list as it is, but a null result in
      // other modes sets the list to null.
      if(NoticeActivity.LOAD_MORE_MODE.equals(this.mode)) {
         // append to the current list
         if(beans != null && !beans.isEmpty()) {
            if(NoticeActivity.getList(this.activity) == null) {
               NoticeActivity.setList(this.activity, new ArrayList());
            }

            NoticeActivity.getList(this.activity).addAll(beans);
         }
      } else {
         NoticeActivity.setList(this.activity, beans);
      }

      NoticeActivity.getAdapter(this.activity).list = NoticeActivity.getList(this.activity);
      NoticeActivity.getAdapter(this.activity).notifyDataSetChanged();
   }
}
