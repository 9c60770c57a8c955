/*
 * Handles a tap on a winner's avatar: it records the click with NBSEventTrace, then calls
 * MyApplication.openPersonalCenter with the adapter's context and the winner's resultStatus.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RobWinnerClickListener implements View.OnClickListener {
    final RobWinnerAdapter adapter;
    private final RobResultBean winner;

    RobWinnerClickListener(RobWinnerAdapter adapter, RobResultBean winner2) {
        this.adapter = adapter;
        this.winner = winner2;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MyApplication.openPersonalCenter(this.adapter.context, this.winner.resultStatus);
    }
}
