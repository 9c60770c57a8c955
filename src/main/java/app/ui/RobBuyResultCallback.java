package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobPayResultActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

/**
 * Result of joining a snatch from its detail page: passes the joined and left counts on and opens
 * the result screen (request 6000), or shows why it failed.
 */
public final class RobBuyResultCallback implements ResultCallback<RobResultBean> {
    final DialogHelper helper;
    private final DialogHelper.IntPairListener statsListener;
    private final String robId;

    public RobBuyResultCallback(DialogHelper helper, DialogHelper.IntPairListener statsListener, String robId) {
        this.helper = helper;
        this.statsListener = statsListener;
        this.robId = robId;
    }

    @Override
    public void onResult(int code, String message, RobResultBean bean) {
        DialogHelper.dismissDialog(helper.progressDialog);
        if (code == 0 && bean != null) {
            if (statsListener != null) {
                statsListener.onResult(bean.joinedTimes, bean.leftTimes);
            }
            bean.id = robId;
            ((Activity) helper.context).startActivityForResult(new Intent(helper.context, RobPayResultActivity.class)
                    .putExtra("data", bean).putExtra("id", robId).putExtra("robprice", bean.payAmount), 6000);
        } else {
            Toast toast = Toast.makeText(helper.context,
                    !StringUtils.isValid(message) ? helper.context.getString(R.string.robno) : message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
