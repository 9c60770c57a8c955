/*
 * Writes the award message from a successful award request into the activity's award-name text as
 * HTML. The list argument is ignored, and a non-zero code or an empty message leaves the text
 * unchanged.
 */
package app.ui;

import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

import java.util.ArrayList;

public final class RobAwardListCallback implements ListCallback<RobResultBean> {
    final RobMainActivity activity;

    public RobAwardListCallback(RobMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String message, ArrayList<RobResultBean> list) {
        if (code == 0 && StringUtils.isValid(message)) {
            AppUtils.setHtmlText(RobMainActivity.getAwardNameText(this.activity), message);
        }
    }
}
