/*
 * Shows the coupon rule text in a new CouponRuleDialog on every click, after recording the click
 * through NBSEventTrace.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class CouponRuleClickListener implements View.OnClickListener {
    private final String rule;
    final Context activity;
    
    public CouponRuleClickListener(Context activity, String rule) {
        super();
        this.activity = activity;
        this.rule = rule;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A fresh dialog is built per click with the rule captured at construction.
        CouponRuleDialog dialog = new CouponRuleDialog(activity, rule);
        dialog.show();
    }

}
