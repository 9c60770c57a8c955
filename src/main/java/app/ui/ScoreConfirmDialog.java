/*
 * Asks the user to confirm paying a coin amount. It shows the amount with its unit and a matching
 * integral figure in a rounded white card, and routes the cancel and pay buttons to
 * ConfirmCancelListener and ConfirmOkListener. Back or a touch outside also closes it, and in that
 * case the confirm callback is not run.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;

public final class  ScoreConfirmDialog extends Dialog {
    private TextView payTv;
    private TextView cancelTv;
    private TextView goldTv;
    private TextView integralTv;
    private Context context;
    private String coinAmount;
    /**
     * Package-private so ConfirmOkListener can call it after dismissing; when null, pay only
     * closes the dialog.
     */
    ConfirmCallback callback;
    public interface ConfirmCallback {
        void onConfirm();
    }

    public ScoreConfirmDialog(Context context, String coinAmount,
            ConfirmCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.coinAmount = coinAmount;
        this.callback = callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.payscore_dialog);
        ShapeLinearlayout content = (ShapeLinearlayout)findViewById(R.id.content);
        content.applyShape(Color.WHITE, 16, 0, Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // The card is ScreenUtils.maxWidth less 80dp wide, so it never fills the full width.
        layoutParams.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 80);
        content.setLayoutParams(layoutParams);
        goldTv = (TextView) findViewById(R.id.needpaygold_tv);
        integralTv = (TextView) findViewById(R.id.integral_tv);
        goldTv.setText(coinAmount + context.getString(R.string.unit_coin));
        // The integral line is filled only when AppUtils.isDigits accepts coinAmount; for example,
        // "3" shows 600. Otherwise the layout's own text stays.
        if (AppUtils.isDigits(coinAmount)) {
            int ca = Integer.parseInt(coinAmount);
            // Integral shown is 200 per coin
            integralTv.setText((ca * 200) + "");
        }
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        payTv = (TextView) findViewById(R.id.pay_tv);
        cancelTv.setOnClickListener(new ConfirmCancelListener(this));
        payTv.setOnClickListener(new ConfirmOkListener(this));
    }
}
