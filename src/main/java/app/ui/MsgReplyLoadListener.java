/*
 * Merges a loaded page of reply messages into MsgReplyActivity's list. A null or empty page leaves
 * the list unchanged. Otherwise a load-more request appends and any other request replaces the
 * list. The adapter is rebound and the empty view toggled every time, whether or not new data
 * arrived.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.MsgReplyActivity;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class MsgReplyLoadListener implements BusApiClient.ListCallback2 {
  final MsgReplyActivity activity;
  private final String requestType;

  public MsgReplyLoadListener(MsgReplyActivity activity, String requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void onPosts(ArrayList<BusBaseBean> paramArrayList) {
    activity.showLoading(false);
    MsgReplyActivity.getListView(activity).onRefreshComplete();
    if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
    {
      // Only a requestType equal to MODE_LOAD_MORE appends; a missing list is created first so
      // addAll has a target.
      if (MsgReplyActivity.MODE_LOAD_MORE.equals(requestType))
      {
        if (MsgReplyActivity.getDataList(activity) == null)
          MsgReplyActivity.setDataList(activity, new ArrayList<BusBaseBean>());
        MsgReplyActivity.getDataList(activity).addAll(paramArrayList);
      }
      else
      {
        MsgReplyActivity.setDataList(activity, paramArrayList);
      }
    }
    MsgReplyActivity.getAdapter(activity).replies = MsgReplyActivity.getDataList(activity);
    MsgReplyActivity.getAdapter(activity).notifyDataSetChanged();
    if ((MsgReplyActivity.getDataList(activity) != null) && (!MsgReplyActivity.getDataList(activity).isEmpty()))
      MsgReplyActivity.getEmptyView(activity).setVisibility(View.GONE);
    else
      MsgReplyActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    // Pairs with isNeedReload in MsgReplyRefreshListener, which skips loading while it reports
    // false.
    MsgReplyActivity.setNeedReload(activity);
  }
}
