/*
 * Opens a notice when its row is clicked. The notice is marked read in the local database, its url
 * is shown in NoticeDetailActivity, and the adapter redraws. A notice whose url is null, empty or
 * only whitespace does nothing beyond the click trace.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.NoticeActivity;
import com.cn.selnevan.fragment.NoticeDetailActivity;
import com.cn.selnevan.model.BusBBSBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NoticeItemClickListener implements View.OnClickListener {
   final NoticeActivity.NoticeAdapter adapter;
   private final BusBBSBean bean;

   public NoticeItemClickListener(NoticeActivity.NoticeAdapter adapter, BusBBSBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public final void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      if(this.bean.url != null && !"".equals(this.bean.url.trim())) {
         DataDbHelper dbHelper = MyApplication.dbHelper;
         String noticeCode = this.bean.noticeCode;
         // mark the notice as read
         Object[] bindArgs = new Object[]{Integer.valueOf(1), noticeCode};
         // Uses bound arguments, so the notice code is passed as a value and not spliced into the
         // SQL; a code with no matching row changes nothing.
         dbHelper.db.execSQL("update notice_state set state=? where notice_code=?", bindArgs);
         Intent i = (new Intent(this.adapter.getActivity(), NoticeDetailActivity.class)).putExtra("url", this.bean.url);
         this.adapter.getActivity().startActivity(i);
         this.adapter.notifyDataSetChanged();
      }

   }
}
