package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailPersonListActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public final class PersonListLoadCallback implements ListCallback<UserCenter> {
    public PersonListLoadCallback(StreetsViewsDetailPersonListActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, ArrayList<UserCenter> data) {
        activity.getPraiseUserList().showHeader(false);
        activity.getPraiseUserList().onRefreshComplete();
        if (StreetsViewsDetailPersonListActivity.loadMoreKey.equals(loadType)) {
            if (data != null && !data.isEmpty()) {
                if (activity.getUserList() == null) {
                    activity.setUserList(new ArrayList<UserCenter>());
                }
                activity.getUserList().addAll(data);
            }
        } else {
            activity.setUserList(data);
        }
        activity.getAdapter().items = activity.getUserList();
        activity.getAdapter().notifyDataSetChanged();
    }
    final StreetsViewsDetailPersonListActivity activity;
    private final String loadType;
}
