/*
 * Runs the gold-to-score exchange once the user confirms. It stores a LoadingDialogHolder on the
 * activity, shows a progress dialog through it and sends a GET request. AddScoreResponseHandler
 * takes the reply together with the shared ScoreExchanger and a RechargeCallback that later closes
 * the same dialog.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.task.RechargeNewActivity;

public final class GoldRechargeListener implements ScoreConfirmDialog.ConfirmCallback {

    final RechargeNewActivity activity;

    private final String goldAmount;

    public GoldRechargeListener(RechargeNewActivity activity, String goldAmount) {
        this.activity = activity;
        this.goldAmount = goldAmount;
    }

    @Override
    public final void onConfirm() {
        // The pending holder acts as a guard: while the activity already has one, further
        // confirmations send nothing.
        if (RechargeNewActivity.getPendingCallback(activity) == null) {
            RechargeNewActivity.setPendingCallback(activity, new LoadingDialogHolder(activity));
            LoadingDialogHolder holder = RechargeNewActivity.getPendingCallback(activity);
            ProgressDialog dialog = ProgressDialog.show(holder.activity, null, holder.activity.getString(R.string.doing));
            // Back can cancel the dialog, but a touch outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            holder.dialog = dialog;
            ScoreExchanger exchanger = ScoreExchanger.SingletonHolder.getInstance();
            RechargeCallback rechargeCallback = new RechargeCallback(holder);
            // The URL is goldToScoreUrl, then the user's mid parameter, then "&gold=" with the
            // amount, then the hashPairWithKey result for the phone number and "goldToScore".
            new ApiClient(null)
                    .getWithUserAgent(new StringBuilder(String.valueOf(ApiEndpoints.goldToScoreUrl))
                    .append(MyApplication.getUserParam("mid")).append("&gold=")
                    .append(goldAmount)
                    .append(MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.phone),
                    "goldToScore")).toString(), null, new AddScoreResponseHandler(exchanger, rechargeCallback));
        }
    }

}
