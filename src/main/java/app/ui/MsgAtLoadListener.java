/*
 * Merges a loaded page of messages into MsgAtActivity's list. A null or empty page leaves the list
 * unchanged. Otherwise a load-more request appends and any other request replaces the list. The
 * adapter is rebound and the empty view toggled every time, whether or not new data arrived.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.MsgAtActivity;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class MsgAtLoadListener implements BusApiClient.ListCallback2 {
  final MsgAtActivity activity;
  private final String requestType;

  public MsgAtLoadListener(MsgAtActivity activity, String requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void onPosts(ArrayList<BusBaseBean> paramArrayList) {
    activity.showLoading(false);
    MsgAtActivity.getListView(activity).onRefreshComplete();
    if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
    {
      // Only a requestType equal to MODE_LOAD_MORE appends; a missing list is created first so
      // addAll has a target.
      if (MsgAtActivity.MODE_LOAD_MORE.equals(requestType))
      {
        if (MsgAtActivity.getDataList(activity) == null)
          MsgAtActivity.setDataList(activity, new ArrayList<BusBaseBean>());
        MsgAtActivity.getDataList(activity).addAll(paramArrayList);
      }
      else
      {
        MsgAtActivity.setDataList(activity, paramArrayList);
      }
    }
    MsgAtActivity.getAdapter(activity).replies = MsgAtActivity.getDataList(activity);
    MsgAtActivity.getAdapter(activity).notifyDataSetChanged();
    if ((MsgAtActivity.getDataList(activity) != null) && (!MsgAtActivity.getDataList(activity).isEmpty()))
      MsgAtActivity.getEmptyView(activity).setVisibility(View.GONE);
    else
      MsgAtActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    // Pairs with isNeedReload in MsgAtRefreshListener, which skips loading while it reports false.
    MsgAtActivity.setNeedReload(activity);
  }
}
