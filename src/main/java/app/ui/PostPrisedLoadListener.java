/*
 * Merges a loaded page of people who praised a post into PostPrisedListActivity's list. A null or
 * empty page leaves the list unchanged. A load-more request appends and any other request replaces
 * the list. Unlike the message listeners, the adapter is rebound only when new people arrived,
 * while the empty view is toggled every time.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;

import java.util.ArrayList;

public final class PostPrisedLoadListener implements BusApiClient.PeopleListCallback {
  final PostPrisedListActivity activity;
  private final String requestType;

  public PostPrisedLoadListener(PostPrisedListActivity activity, String requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void onPraised(ArrayList<PostPrisedPeopleBean> paramList) {
    activity.showLoading(false);
    PostPrisedListActivity.getListView(activity).onRefreshComplete();
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      // Only a requestType equal to MODE_LOAD_MORE appends; a missing list is created first so
      // addAll has a target.
      if (PostPrisedListActivity.MODE_LOAD_MORE.equals(requestType))
      {
        if (PostPrisedListActivity.getDataList(activity) == null)
          PostPrisedListActivity.setDataList(activity, new ArrayList<PostPrisedPeopleBean>());
        PostPrisedListActivity.getDataList(activity).addAll(paramList);
      }
      else
      {
        PostPrisedListActivity.setDataList(activity, paramList);
      }
      PostPrisedListActivity.getAdapter(activity).people = PostPrisedListActivity.getDataList(activity);
      PostPrisedListActivity.getAdapter(activity).notifyDataSetChanged();
    }
    if ((PostPrisedListActivity.getDataList(activity) != null) && (!PostPrisedListActivity.getDataList(activity).isEmpty()))
      PostPrisedListActivity.getEmptyView(activity).setVisibility(View.GONE);
    else
      PostPrisedListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    // Pairs with isNeedReload in PostPrisedRefreshListener, which skips loading while it reports
    // false.
    PostPrisedListActivity.setNeedReload(activity);
  }
}
