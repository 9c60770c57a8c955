package app.ui;

import com.cn.selnevan.fragment.rob.MyRobAwardActivity;
import com.cn.selnevan.fragment.rob.model.RobAwardBean;

import java.util.ArrayList;

/**
 * My join records of one snatch: fills the record list under the snatch header.
 */
public final class RobAwardRequestCallback implements ListCallback<RobAwardBean> {
    final MyRobAwardActivity activity;

    public RobAwardRequestCallback(MyRobAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, ArrayList<RobAwardBean> items) {
        activity.showProgress(false);
        MyRobAwardActivity.getRobListView(activity).onRefreshComplete();
        MyRobAwardActivity.getAdapter(activity).awards = items;
        MyRobAwardActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
