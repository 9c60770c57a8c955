/*
 * Handles a tap on a history row: it records the click with NBSEventTrace, then opens
 * MyRobAwardActivity with the row's bean under the extra "data".
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.rob.MyRobAwardActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RobHistoryItemClickListener implements View.OnClickListener {
    final RobHistoryAdapter adapter;
    private final RobBean bean;

    RobHistoryItemClickListener(RobHistoryAdapter adapter, RobBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // putExtra with the bean compiles only if RobBean is Serializable or Parcelable, and the
        // receiver reads it under "data".
        this.adapter.context.startActivity(new Intent(this.adapter.context, MyRobAwardActivity.class).putExtra("data", this.bean));
    }
}
