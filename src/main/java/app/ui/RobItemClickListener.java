/*
 * Handles a tap on a list row: it records the click, then opens RobDetailWeb for a result under
 * request code 2000, passing the bean as "data" and its row index as "position".
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RobItemClickListener implements View.OnClickListener {
    final RobListAdapter adapter;
    private final RobBean bean;
    private final int position;

    RobItemClickListener(RobListAdapter adapter, RobBean bean2, int index) {
        this.adapter = adapter;
        this.bean = bean2;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be an Activity, or the cast throws ClassCastException. The
        // hosting activity receives the result under request code 2000.
        NBSEventTrace.onClickEvent(view);
        ((Activity) this.adapter.context).startActivityForResult(new Intent(this.adapter.context, RobDetailWeb.class).putExtra("data", this.bean).putExtra("position", this.position), 2000);
    }
}
