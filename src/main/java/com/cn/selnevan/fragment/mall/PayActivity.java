/*
 * Shows a gold-coin shortfall and collects a recharge amount and payment method before starting a
 * payment. initData subtracts the balance in MyApplication.zoomFactor from the "count" extra,
 * shows the difference in needPayTextView, pre-fills rechargeEditText and highlights one amount
 * chip in selectLayout. onClick tracks the chosen method in payType, checks that the entered
 * amount covers the shortfall, and then hands it to BalanceApi or OrderRequester with a
 * RechargeResultFinisher. onActivityResult forwards results to BalanceApi only when that helper is
 * the one last used.
 */
package com.cn.selnevan.fragment.mall;

import app.ui.AmountTextWatcher;
import app.ui.BalanceApi;
import app.ui.MoneyFetcher;
import app.ui.OrderRequester;
import app.ui.PayAmountClickListener;
import app.ui.PayAmountHandler;
import app.ui.RechargeResultFinisher;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

/**
 * 支付界面
 * 
 */
public class PayActivity extends BaseActivity {

        private TextView countTextView;

        private EditText rechargeEditText;

        private LinearLayout selectLayout;

        private View upayView;

        private View alipayView;

        private ImageView upayCheckBox;

        private ImageView alipayCheckBox;

        private ShapeTextView payButton;

        private TextView needPayTextView;

        /**
         * Selected payment method; updatePayIcons and the pay branch in onClick read it.
         */
        private int payType;

        /**
         * Only one of these two helpers is non-null after a payment starts, because each pay
         * branch clears the other.
         */
        private BalanceApi upayHelper;

        private OrderRequester alipayHelper;

    private Handler handler = new PayAmountHandler(this);

        /**
         * These static accessors give outside classes built with this activity access to its
         * private views, handler and chip selection.
         */
        public static EditText getRechargeEditText(PayActivity activity) {
                return activity.rechargeEditText;
        }

        public static ImageView getUpayCheckBox(PayActivity activity) {
                return activity.upayCheckBox;
        }

        public static ShapeTextView getPayButton(PayActivity activity) {
                return activity.payButton;
        }

        public static Handler getHandler(PayActivity activity) {
                return activity.handler;
        }

        public static void selectAmount(PayActivity activity, int select) {
                activity.updateSelection(select);
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
                setContentView(R.layout.pay_layout);
                super.onCreate(savedInstanceState);
        }

        @Override
        protected final void initViews() {
                countTextView = (TextView) findView(R.id.count_tv);
                needPayTextView = (TextView) findView(R.id.needpay_tv);
                rechargeEditText = (EditText) findView(R.id.recharge_edittext);
                selectLayout = (LinearLayout) findView(R.id.select_layout);
                upayView = findView(R.id.upay);
                alipayView = findView(R.id.zfb);
                upayCheckBox = (ImageView) findView(R.id.upaycheckbox);
                alipayCheckBox = (ImageView) findView(R.id.zfbcheckbox);

                payButton = (ShapeTextView) findView(R.id.pay_button);
                payButton.applyShape(Color.rgb(255, 150, 0),
                                128.0F, 0, 0);
                ViewGroup.LayoutParams params = payButton.getLayoutParams();
                // The button takes two thirds of ScreenUtils.maxWidth using integer division, e.g.
                // 1080 becomes 720.
                params.width = (ScreenUtils.maxWidth * 2) / 3;
                payButton.setLayoutParams(params);
        }

        @Override
        protected final void initListeners() {
                upayView.setOnClickListener(this);
                alipayView.setOnClickListener(this);
                payButton.setOnClickListener(this);

                // Every child of selectLayout must be a TextView, or the cast fails. Each listener
                // gets its chip's index so a tap can select that position.
                final int count = selectLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                        final TextView child = (TextView) selectLayout.getChildAt(i);
                        child.setOnClickListener(new PayAmountClickListener(this, child, i));
                }

                rechargeEditText.addTextChangedListener(new AmountTextWatcher(this));
        }

	@Override
	protected final void initData() {
        	final Intent intent = getIntent();
        	// The extra must be a numeric string, since it is parsed with BigDecimal below.
        	final String count = intent.getStringExtra("count");
			countTextView.setText("需支付" + count + "金币，您剩余" + MyApplication.zoomFactor + "金币");

			// The shortfall is exact decimal arithmetic, e.g. count "120" with a balance of 30
			// gives 90.
			BigDecimal payPriceBigDecimal = new BigDecimal(count)
					.subtract(new BigDecimal(MyApplication.zoomFactor+""));
			needPayTextView.setText(payPriceBigDecimal + "");

			double payPrice = payPriceBigDecimal.doubleValue();
			// A shortfall of 90 skips the first branch, matches the second, fills "100" and
			// highlights chip 1. A shortfall of zero or less also lands in the second branch. 350
			// falls through to the last branch, fills "350" and highlights chip 3.
			if (payPrice > 0 && payPrice <= 50) {
				rechargeEditText.setText("100");
				updateSelection(0);
			} else if (payPrice <= 100) {
				rechargeEditText.setText("100");
				updateSelection(1);
			} else if (payPrice <= 200) {
				rechargeEditText.setText("200");
				updateSelection(2);
			} else {
				rechargeEditText.setText(payPriceBigDecimal + "");
				updateSelection(3);
			}
			// Moves the cursor to the end of the pre-filled amount.
			rechargeEditText.setSelection(rechargeEditText.getText().toString()
					.length());
		}

	/**
	 * Highlights the chip at index select and resets all the others. An index outside the child
	 * range leaves every chip unhighlighted.
	 */
	private void updateSelection(final int select) {
                final int count = selectLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                        final TextView child = (TextView) selectLayout.getChildAt(i);
                        if (select == i) {
                                child.setTextColor(getColorById(R.color.yellow_3));
                                child.setBackgroundResource(R.drawable.shape_edittext_128_selected);
                        } else {
                                child.setTextColor(getColorById(R.color.black_1));
                                child.setBackgroundResource(R.drawable.shape_edittext_128);
                        }
                }
        }

        @Override
        public void onClick(final View view) {
                NBSEventTrace.onClickEvent(view);
                // payType 0 pays through BalanceApi and 1 through OrderRequester. The field defaults
                // to 0 until a method is tapped.
                switch (view.getId()) {
                case R.id.upay:
                        payType = 0;
                        updatePayIcons();
                        break;
                case R.id.zfb:
                        payType = 1;
                        updatePayIcons();
                        break;
                case R.id.pay_button:
                        // needPayTextView holds the shortfall computed in initData. If either text
                        // is empty or invalid, the tap is ignored.
                        final String money = needPayTextView.getText().toString();
                        final String pay = rechargeEditText.getText().toString();
                        if (!StringUtils.isValid(pay) || !StringUtils.isValid(money)) {
                                break;
                        }
                        // A recharge below the shortfall shows a dialog naming the shortfall and
                        // starts no payment, e.g. entering 80 against 90.
                        if (Double.parseDouble(pay) < Double.parseDouble(money)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                                PayActivity.this);
                                builder.setTitle(R.string.prompt)
                                                .setMessage(getString(R.string.notenough_pay_prefix) + money + getString(R.string.notenough_pay_suffix))
                                                .setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setPositiveButton(R.string.ok, null);
                                builder.show();
                                break;
                        }
                        // Clearing the other helper makes onActivityResult route results only for
                        // a BalanceApi payment. The existing helper is reused across taps.
                        if (payType == 0) {
                                alipayHelper = null;
                                if (upayHelper == null) {
                                        upayHelper = new BalanceApi(this);
                                }
                                upayHelper.fetchPayToken(this, rechargeEditText
                                                .getText().toString(), new RechargeResultFinisher(this));
                        } else if (1 == payType) {
                                upayHelper = null;
                                if (alipayHelper == null) {
                                        alipayHelper = new OrderRequester(this);
                                }
                                alipayHelper.requestOrder(this, rechargeEditText
                                        .getText().toString(), new RechargeResultFinisher(this));
                        }
                        break;
                }
        }

        /**
         * Shows the check mark for the current payType and hides the other one. INVISIBLE keeps
         * each icon's space in the layout.
         */
        private void updatePayIcons() {
                upayCheckBox.setVisibility(payType == 0 ? View.VISIBLE : View.INVISIBLE);
                alipayCheckBox.setVisibility(1 == payType ? View.VISIBLE : View.INVISIBLE);
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null upayHelper means the last payment went through BalanceApi. MoneyFetcher.fetch
        // is called before the result data is passed to handlePayResult.
        if (upayHelper != null) {
            MoneyFetcher.fetch(this, null, null);
            upayHelper.handlePayResult(data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
