/*
 * Merges a loaded page of praise messages into MsgPrisedActivity's list. A null or empty page
 * leaves the list unchanged. Otherwise a load-more request appends and any other request replaces
 * the list. The adapter is rebound and the empty view toggled every time, whether or not new data
 * arrived.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.MsgPrisedActivity;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class MsgPrisedLoadListener implements BusApiClient.ListCallback2 {
  final MsgPrisedActivity activity;
  private final String requestType;

  public MsgPrisedLoadListener(MsgPrisedActivity activity, String requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void onPosts(ArrayList<BusBaseBean> paramArrayList) {
    activity.showLoading(false);
    MsgPrisedActivity.getListView(activity).onRefreshComplete();
    if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
    {
      // Only a requestType equal to MODE_LOAD_MORE appends; a missing list is created first so
      // addAll has a target.
      if (MsgPrisedActivity.MODE_LOAD_MORE.equals(requestType))
      {
        if (MsgPrisedActivity.getDataList(activity) == null)
          MsgPrisedActivity.setDataList(activity, new ArrayList<BusBaseBean>());
        MsgPrisedActivity.getDataList(activity).addAll(paramArrayList);
      }
      else
      {
        MsgPrisedActivity.setDataList(activity, paramArrayList);
      }
    }
    MsgPrisedActivity.getAdapter(activity).replies = MsgPrisedActivity.getDataList(activity);
    MsgPrisedActivity.getAdapter(activity).notifyDataSetChanged();
    if ((MsgPrisedActivity.getDataList(activity) != null) && (!MsgPrisedActivity.getDataList(activity).isEmpty()))
      MsgPrisedActivity.getEmptyView(activity).setVisibility(View.GONE);
    else
      MsgPrisedActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    // Pairs with isNeedReload in MsgPrisedRefreshListener, which skips loading while it reports
    // false.
    MsgPrisedActivity.setNeedReload(activity);
  }
}
