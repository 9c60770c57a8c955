/*
 * Confirmation dialog for joining a snatch item a given number of times with gold. onCreate works
 * out the total cost and the shortfall against the balance held in MyApplication.zoomFactor, then
 * shows either the recharge button or the pay button. Pay leads to startPay, which closes the
 * dialog, shows a progress dialog and calls joinRob. RobPayCallback then closes that progress
 * dialog and writes joinedTimes and leftTimes back here.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;

import java.math.BigDecimal;

public final class RobPayDialog extends Dialog {

    /**
     * Stays -1 until a successful join fills it in through RobPayCallback.
     */
    public int joinedTimes = -1;

    public int leftTimes = -1;
    RobBean bean;
    private String count;
    Context context;
    BigDecimal totalCost;
    ProgressDialog progressDialog;

    public RobPayDialog(Context context, RobBean bean, String count) {
        super(context, R.style.dialog);
        this.context = context;
        this.count = count;
        this.bean = bean;
    }

    @Override
    protected final void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.robpay_dialog);

        ShapeLinearlayout contentLayout = findViewById(R.id.content);
        contentLayout.applyShape(0xffffffff, 16, 0, 0);
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        // The content width is ScreenUtils.maxWidth minus 80dp.
        lp.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 80f);
        contentLayout.setLayoutParams(lp);

        View prompt = findViewById(R.id.prompt1);
        TextView roptip = findViewById(R.id.robprice_tv);
        findViewById(R.id.mygold_tv);
        View needpay = findViewById(R.id.needpay_layout);
        TextView tv2 = findViewById(R.id.needgold_tv);
        TextView tv3 = findViewById(R.id.recharge_tv);
        TextView tv4 = findViewById(R.id.pay_tv);

        if (bean != null) {

            // Price, count and balance become BigDecimal through their string forms. Each must
            // read as a decimal number, or the constructor throws NumberFormatException.
            BigDecimal price = new BigDecimal(bean.price + "");
            BigDecimal count = new BigDecimal(this.count + "");
            BigDecimal myMoney = new BigDecimal(MyApplication.zoomFactor + "");

            totalCost = price.multiply(count);
            // Example: price 2, count 3 and a balance of 5.0 give totalCost 6 and need 1.0, so the
            // recharge button shows. A balance of 6.0 or more makes need zero or negative, so the
            // pay button shows instead.
            BigDecimal need = totalCost.subtract(myMoney);
            // When ScreenUtils.maxWidth is below 720, a line break puts the balance on its own
            // line.
            roptip.setText(
                    "需要消耗" + totalCost + "金币，" + (ScreenUtils.maxWidth < 720 ? "\n" : "") + "您有" + MyApplication.zoomFactor + "金币");

            if (need.doubleValue() > 0) {
                prompt.setVisibility(View.VISIBLE);
                needpay.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.GONE);
                tv2.setText(need + "");
            } else {
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.VISIBLE);
            }
            // Both listeners are set in every case. Only visibility decides which button the user
            // can press.
            tv3.setOnClickListener(new RechargeClickListener(this, need));
            tv4.setOnClickListener(new PayClickListener(this));
        }

        View cancel = findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new DismissClickListener(this));
    }

    public final void startPay() {
        dismiss();
        // Any earlier progress dialog from this instance is closed before a new, cancellable one
        // takes its place in the field.
        dismissProgress(progressDialog);
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.doing));
        progressDialog.setCancelable(true);
        // bean is not null-checked here. The pay button that leads here is only wired when bean
        // was set in onCreate.
        RobApi.RobApiHolder.getInstance().joinRob(context, bean.id, count, new RobPayCallback(this));
    }

    static void dismissProgress(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
