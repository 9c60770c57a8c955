/*
 * Handles clicks on a checked line's QR-code image: it passes the click to NBSEventTrace, then
 * builds and shows a new CouponRuleDialog on the adapter's context with the line's ticket code, so
 * each tap opens a fresh dialog.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.model.CheckLineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 二维码按钮 点击事件监听
 */
final class CheckLineCodeClickListener implements View.OnClickListener{

    private final CheckLineBean line;
    final CheckLineAdapter adapter;

    CheckLineCodeClickListener(CheckLineAdapter adapter, CheckLineBean line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CouponRuleDialog ruleDialog = new CouponRuleDialog(adapter.context, line.ticketCode);
        ruleDialog.show();
    }
}
