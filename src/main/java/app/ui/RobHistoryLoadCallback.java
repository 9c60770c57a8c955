package app.ui;

import com.cn.selnevan.fragment.rob.MyRobHistoryActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * One page of my snatch history: a load-more page is appended, any other page replaces the list.
 */
public final class RobHistoryLoadCallback implements RobApi.RobBeanListCallback {
    final MyRobHistoryActivity activity;
    private final String key;

    public RobHistoryLoadCallback(MyRobHistoryActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onList(ArrayList<RobBean> list) {
        activity.showProgress(false);
        MyRobHistoryActivity.getRobListView(activity).onRefreshComplete();
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(key)) {
            if (list != null && !list.isEmpty()) {
                if (MyRobHistoryActivity.getRobBeans(activity) == null) {
                    MyRobHistoryActivity.setRobBeans(activity, new ArrayList<RobBean>());
                }
                MyRobHistoryActivity.getRobBeans(activity).addAll(list);
            }
        } else {
            MyRobHistoryActivity.setRobBeans(activity, list);
        }
        MyRobHistoryActivity.getAdapter(activity).beans = MyRobHistoryActivity.getRobBeans(activity);
        MyRobHistoryActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
