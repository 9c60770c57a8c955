/*
 * Runs after the balance query on the detail screen. A non-zero code shows the pay-failure toast.
 * On success it checks the balance against MyApplication.zoomFactor, then shows a cancelable
 * "doing" dialog and calls joinRob. RobBuyResultCallback carries the dialog, the robId and a
 * RobDetailStatsCallback that writes the resulting counts back to the activity.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.RobDetailWeb;

import java.math.BigDecimal;

public final class RobDetailPayCallback implements BalanceApi.BalanceCallback {
    final RobDetailWeb detailWeb;

    public RobDetailPayCallback(RobDetailWeb activity) {
        this.detailWeb = activity;
    }

    @Override
    public final void onResult(int code, String str) {
        if (code == 0) {
            // zoomFactor goes through its string form into a BigDecimal so the subtraction is
            // decimal. With balance 10 and zoomFactor 5 the difference is 5 > 0, which shows the
            // not-enough prompt and buys nothing.
            if (this.detailWeb.balance.subtract(new BigDecimal(new StringBuilder(String.valueOf(MyApplication.zoomFactor)).toString())).doubleValue() > 0.0d) {
                ToastUtils.showCenteredToastRes(this.detailWeb, R.string.notenough_prompt);
                return;
            }
            // The DialogHelper is created once and stored on the activity, so later purchases
            // reuse it.
            if (RobDetailWeb.getPendingDialog(this.detailWeb) == null) {
                RobDetailWeb.setPendingDialog(this.detailWeb, new DialogHelper(this.detailWeb));
            }
            DialogHelper pendingDialog = RobDetailWeb.getPendingDialog(this.detailWeb);
            String robId = RobDetailWeb.getRobBean(this.detailWeb).id;
            String buyNumber = RobDetailWeb.getBuyNumber(this.detailWeb);
            RobDetailWeb.getRequestGoIdText(this.detailWeb).getText().toString();
            RobDetailStatsCallback statsCallback = new RobDetailStatsCallback(this);
            // The old progress dialog is dismissed before a new one replaces the reference, so
            // only one stays on screen.
            DialogHelper.dismissDialog(pendingDialog.progressDialog);
            pendingDialog.progressDialog = ProgressDialog.show(pendingDialog.context, null, pendingDialog.context.getString(R.string.doing));
            pendingDialog.progressDialog.setCancelable(true);
            // The activity's current robId and buy number are captured before the request, and the
            // reply goes through RobBuyResultCallback.
            RobApi.RobApiHolder.getInstance().joinRob(pendingDialog.context, robId, buyNumber, new RobBuyResultCallback(pendingDialog, statsCallback, robId));
            return;
        }
        ToastUtils.showCenteredToastRes(this.detailWeb, R.string.pay_no);
    }
}
