package app.ui;

import com.cn.selnevan.fragment.rob.RobAwardListActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * One page of the winners list: a load-more page is appended, any other page replaces the list.
 */
public final class RobAwardLoadCallback implements ListCallback<RobResultBean> {
    final RobAwardListActivity activity;
    private final String key;

    public RobAwardLoadCallback(RobAwardListActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResult(int code, String message, ArrayList<RobResultBean> items) {
        activity.showProgress(false);
        RobAwardListActivity.getRobAwardListView(activity).onRefreshComplete();
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(key)) {
            if (items != null && !items.isEmpty()) {
                if (RobAwardListActivity.getRobResults(activity) == null) {
                    RobAwardListActivity.setRobResults(activity, new ArrayList<RobResultBean>());
                }
                RobAwardListActivity.getRobResults(activity).addAll(items);
            }
        } else {
            RobAwardListActivity.setRobResults(activity, items);
        }
        RobAwardListActivity.getAdapter(activity).winners = RobAwardListActivity.getRobResults(activity);
        RobAwardListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
