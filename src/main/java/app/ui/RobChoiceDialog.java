package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobMainActivity;
import com.cn.selnevan.model.BusBaseBean;

/**
 * Offers one free snatch chance for score (score per chance from the free-chance status). When the
 * exchange is switched off only the notice is shown.
 */
public final class RobChoiceDialog extends AlertDialog {
    final Context context;

    public RobChoiceDialog(final Context context, int score, boolean enabled) {
        super(context);
        this.context = context;
        setTitle(R.string.exchange);
        setMessage(context.getString(R.string.scorechange_text, score));
        if (enabled) {
            setButton(BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RobApi.RobApiHolder.getInstance().scoreToFree(context, new ResultCallback<BusBaseBean>() {
                        @Override
                        public void onResult(int code, String message, BusBaseBean bean) {
                            if (code == 0) {
                                ToastUtils.showCenteredToast(context, StringUtils.isValid(message) ? message
                                        : context.getString(R.string.operate_success));
                                if (RobMainActivity.handler != null && bean != null && bean.lineName != null) {
                                    RobMainActivity.handler.obtainMessage(1000, bean.lineName).sendToTarget();
                                }
                            } else {
                                ToastUtils.showCenteredToast(context, StringUtils.isValid(message) ? message
                                        : context.getString(R.string.score_notenough));
                            }
                        }
                    });
                }
            });
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
