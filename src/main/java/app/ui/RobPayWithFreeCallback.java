/*
 * Handles the result of a join request sent from RobPayWithFreeDialog. It closes the progress
 * dialog first. On code 0 it stores the new counts and opens RobPayResultActivity; any other code
 * shows a short toast in the centre of the screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobPayResultActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

/**
 * 抢宝付费参与回调。
 *
 * - 成功时跳转结果页
 * - 失败时显示错误
 */
final class RobPayWithFreeCallback implements ResultCallback {

    final RobPayWithFreeDialog dialog;

    RobPayWithFreeCallback(RobPayWithFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        // Code 0 needs a non-null RobResultBean here, because its counts and payAmount are read
        // below.
        RobResultBean bean = (RobResultBean) result;
        RobPayWithFreeDialog.dismissProgress(dialog.progressDialog);
        if (code == 0) {
            dialog.joinedTimes = bean.joinedTimes;
            dialog.leftTimes = bean.leftTimes;
            // The dialog's bean supplies the price and id, which go to the result page along with
            // the result bean under request code 6000.
            bean.price = dialog.bean.price;
            bean.id = dialog.bean.id;
            ((Activity) dialog.context).startActivityForResult(new Intent(dialog.context, RobPayResultActivity.class)
                    .putExtra("data", bean).putExtra("id", dialog.bean.id).putExtra("robprice", bean.payAmount), 6000);
        } else {
            // Falls back to the robno string when the server message is empty or invalid.
            Toast toast = Toast.makeText(dialog.context, !StringUtils.isValid(msg) ? dialog.context.getString(R.string.robno) : msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
