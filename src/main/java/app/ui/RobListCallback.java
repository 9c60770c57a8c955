package app.ui;

import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;

import java.util.ArrayList;

public final class RobListCallback implements RobApi.RobBeanListCallback {
    final RobMainActivity activity;
    private final String keyword;

    public RobListCallback(RobMainActivity activity, String str) {
        this.activity = activity;
        this.keyword = str;
    }

    @Override
    public final void onList(ArrayList<RobBean> list) {
        this.activity.setLoading(false);
        RobMainActivity.getListView(this.activity).onRefreshComplete();
        RobMainActivity.getListView(this.activity).showHeader(false);
        // For the load-more key, each page is appended to the current list, and a null or empty page leaves
        // it unchanged. Any other key replaces the list, even with null.
        if (RobMainActivity.loadMoreKey.equals(this.keyword)) {
            if (!(list == null || list.isEmpty())) {
                if (RobMainActivity.getRobList(this.activity) == null) {
                    RobMainActivity.setRobList(this.activity, new ArrayList());
                }
                RobMainActivity.getRobList(this.activity).addAll(list);
            }
        } else {
            RobMainActivity.setRobList(this.activity, list);
        }
        // A null keyword never equals a bean id, so the adapter stops overriding joinedTimes with
        // selectedIndex.
        RobMainActivity.getAdapter(this.activity).keyword = null;
        RobMainActivity.getAdapter(this.activity).beans = RobMainActivity.getRobList(this.activity);
        RobMainActivity.getAdapter(this.activity).notifyDataSetChanged();
        RobMainActivity.resetNeedRefresh(this.activity);
    }
}
