/*
 * Shows one apply-manager record in the detail activity, or a load error toast when data is null.
 * The text fields and the card image come from the ApplyManagerBean, and applyCount picks the
 * status label and its colour.
 */
package app.ui;

import android.graphics.Color;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.MyApplyManagerDetailActivity;
import com.cn.selnevan.fragment.custombus.model.ApplyManagerBean;
import com.cn.selnevan.model.BusBaseBean;

/**
 * 详情加载回调。
 */
public final class MyApplyManagerDetailCallback implements LineDataService.LineCallback {

    final MyApplyManagerDetailActivity activity;

    public MyApplyManagerDetailCallback(MyApplyManagerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        if (data != null) {
            // data must be an ApplyManagerBean or the cast throws. applyStatus fills the username
            // view, applyName the userid view and applyReason the usertel view.
            ApplyManagerBean order = (ApplyManagerBean) data;
            MyApplyManagerDetailActivity.getUsernameView(activity).setText(order.applyStatus);
            MyApplyManagerDetailActivity.getUseridView(activity).setText(order.applyName);
            MyApplyManagerDetailActivity.getUsertelView(activity).setText(order.applyReason);
            // applyDate is the image URI handed to the activity's imageLoader, which loads it into
            // the card image view using the activity's displayOptions.
            activity.imageLoader.displayImage(order.applyDate, MyApplyManagerDetailActivity.getCardImageView(activity), activity.displayOptions);

            // applyCount values 0, 1 and 2 each set a status text and a fixed colour; any other
            // value leaves the status view as it was. Example: 1 gives apply_manager_status2 in
            // rgb(51, 214, 255).
            switch (order.applyCount) {
                case 0:
                    MyApplyManagerDetailActivity.getStatusView(activity).setText(R.string.apply_manager_status1);
                    MyApplyManagerDetailActivity.getStatusView(activity).setTextColor(Color.rgb(247, 177, 56));
                    break;
                case 1:
                    MyApplyManagerDetailActivity.getStatusView(activity).setText(R.string.apply_manager_status2);
                    MyApplyManagerDetailActivity.getStatusView(activity).setTextColor(Color.rgb(51, 214, 255));
                    break;
                case 2:
                    MyApplyManagerDetailActivity.getStatusView(activity).setText(R.string.apply_manager_status3);
                    MyApplyManagerDetailActivity.getStatusView(activity).setTextColor(Color.rgb(153, 153, 153));
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(activity, R.string.load_error, Toast.LENGTH_SHORT).show();
        }
    }
}
