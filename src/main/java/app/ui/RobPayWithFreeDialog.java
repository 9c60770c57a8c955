/*
 * Works out what a join costs once free chances are used up. freeCount holds the parsed number of
 * joins and usedFreeCount the free chances passed in; only the joins left over are charged at
 * bean.price. onCreate fills totalCost and remainingCost, which PayWithFreeClickListener reads to
 * choose between paying now and opening PayActivity. startPay then sends joinRob, and
 * RobPayWithFreeCallback reports back.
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

/**
 * 带免费机会的支付对话框。
 *
 * - 优先消耗免费机会
 * - 计算剩余需支付金额
 * - 引导支付或直接参与夺宝
 */
public final class RobPayWithFreeDialog extends Dialog {

    public int joinedTimes = -1;

    public int leftTimes = -1;
    private int usedFreeCount;
    RobBean bean;
    private int freeCount;
    Context context;
    BigDecimal totalCost;
    BigDecimal remainingCost;
    ProgressDialog progressDialog;

    public RobPayWithFreeDialog(Context context, RobBean bean, String count, int free) {
        super(context, R.style.dialog);
        this.context = context;
        // count must be an integer string, or Integer.parseInt throws NumberFormatException in the
        // constructor.
        this.freeCount = Integer.parseInt(count);
        this.bean = bean;
        this.usedFreeCount = free;
    }

    @Override
    protected final void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.robpaywithfree_dialog);

        ShapeLinearlayout contentLayout = findViewById(R.id.content);
        contentLayout.applyShape(0xffffffff, 16, 0, 0);
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 80f);
        contentLayout.setLayoutParams(lp);

        TextView needGoldTextView = findViewById(R.id.needgold_tv);
        TextView payTextView = findViewById(R.id.pay_tv);

        if (bean != null) {
            // When the free chances cover every join, totalCost and remainingCost stay null. The
            // pay listener treats that as nothing to pay.
            if (usedFreeCount >= freeCount) {
                // 免费机会足够，全部次数都用免费机会抵扣
                needGoldTextView.setText("此次夺宝共消耗0金币，已优先使用" + freeCount + "次免费机会");
            } else {
                BigDecimal price = new BigDecimal(bean.price + "");
                // Example: count 5, free 2 and price 10 charge 3 joins for 30 gold. With 25 gold
                // held, remainingCost is 5; with 40 it is -10.
                BigDecimal count = new BigDecimal((freeCount - usedFreeCount) + "");
                BigDecimal myMoney = new BigDecimal(MyApplication.zoomFactor + "");

                totalCost = price.multiply(count);
                remainingCost = totalCost.subtract(myMoney);
                needGoldTextView.setText("此次夺宝共消耗" + totalCost + "金币，已优先使用" + usedFreeCount + "次免费机会");
            }

            payTextView.setOnClickListener(new PayWithFreeClickListener(this));
        }

        View cancelTextView = findViewById(R.id.cancel_tv);
        cancelTextView.setOnClickListener(new CancelClickListener(this));
    }

    public final void startPay() {
        dismiss();
        dismissProgress(progressDialog);
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.doing));
        progressDialog.setCancelable(true);
        // The full count, free chances included, is sent as the number of joins.
        RobApi.RobApiHolder.getInstance().joinRob(context, bean.id, freeCount + "", new RobPayWithFreeCallback(this));
    }

    static void dismissProgress(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
