package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Picks the list view in the line screen's list-or-map choice; ModeConfirmListener applies it.
 */
public final class ListModeClickListener implements View.OnClickListener {
    final MapPageHost host;
    final LineDetailActivity activity;

    public ListModeClickListener(MapPageHost host, LineDetailActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ((RadioButton) v).setChecked(true);
    }
}
