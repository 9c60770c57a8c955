/*
 * Shows the integral just earned and the new total after a payment, then closes itself after a
 * five-second countdown shown on its close button. CountdownTask2 updates the count through
 * handler, and CountdownHandler2 ends the host activity when it reaches zero. SuccessOkListener
 * does the same on a tap, and SuccessDismissListener stops the countdown on dismiss. The fields
 * these classes touch are package-private for that reason.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;

public final class ScoreSuccessDialog extends Dialog {
    private TextView integralTv;
    private TextView totalIntegralTv;

    TextView cancelTv;
    Handler handler = new CountdownHandler2(this);

    /**
     * Seconds left; CountdownTask2 decrements it, and 0 triggers the finish message.
     */
    int countdown = 5;
    Runnable countdownTask = new CountdownTask2(this);
    /**
     * Must be an Activity, since both finish paths cast it to one.
     */
    Context context;
    private String integral;
    private String totalIntegral;


    public ScoreSuccessDialog(Context context, String integral,
            String totalIntegral) {
        super(context, R.style.dialog);
        this.context = context;
        this.integral = integral;
        this.totalIntegral = totalIntegral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are disabled, so the dialog closes only through its button or
        // the countdown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.payscore_ok_dialog);
        ShapeLinearlayout content = (ShapeLinearlayout) findViewById(R.id.content);
        content.applyShape(Color.WHITE, 16, 0, Color.TRANSPARENT);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 80);
        content.setLayoutParams(layoutParams);
        integralTv = (TextView) findViewById(R.id.integral_tv);
        totalIntegralTv = (TextView) findViewById(R.id.totalintegral_tv);
        integralTv.setText(integral);
        totalIntegralTv.setText(totalIntegral);
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new SuccessOkListener(this));
        setOnDismissListener(new SuccessDismissListener(this));
        // The countdown starts last, so cancelTv exists before the first tick writes to it.
        handler.post(countdownTask);
    }
}
