package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.selnevan.fragment.mall.PayActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A preset amount of the pay screen: its number goes into the amount field and the preset is
 * highlighted. A preset without a number (the custom one) keeps the typed amount.
 */
public final class PayAmountClickListener implements View.OnClickListener {
    final PayActivity activity;
    private final TextView child;
    private final int index;

    public PayAmountClickListener(PayActivity activity, TextView child, int index) {
        this.activity = activity;
        this.child = child;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String amount = child.getText().toString().replaceAll("[^0-9.]", "");
        EditText editText = PayActivity.getRechargeEditText(activity);
        if (amount.length() > 0) {
            editText.setText(amount);
        }
        editText.setSelection(editText.getText().length());
        PayActivity.selectAmount(activity, index);
    }
}
