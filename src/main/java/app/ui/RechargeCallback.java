/*
 * Ends a request whose progress dialog sits in the given holder. Both outcomes first cancel that
 * dialog.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

final class RechargeCallback implements ScoreExchanger.PaymentCallback {

    final LoadingDialogHolder holder;

    RechargeCallback(LoadingDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(String msg) {
        LoadingDialogHolder.dismissDialog(holder.dialog);
        // An invalid message falls back to the recharge_success string.
        String content = (StringUtils.isValid(msg)) ? msg : holder.activity.getString(R.string.recharge_success);
        ToastUtils.showCenteredToast(holder.activity, content);
    }

    @Override
    public final void onError(int dailyScore, int totalScore) {
        LoadingDialogHolder.dismissDialog(holder.dialog);

        if (LifeMarketFragment.handler != null) {
            LifeMarketFragment.handler.sendEmptyMessage(0);
        }

        if (LifeMarketFragment_2.handler != null) {
            LifeMarketFragment_2.handler.sendEmptyMessage(0);
        }

        // The previous result dialog is cancelled before a new one replaces it, so repeated
        // replies leave only one open. onError shows its two ints as the daily and total scores.
        LoadingDialogHolder.dismissDialog(holder.resultDialog);
        holder.resultDialog = new ScoreSuccessDialog(holder.activity, String.valueOf(dailyScore), String.valueOf(totalScore));
        holder.resultDialog.show();
    }
}
