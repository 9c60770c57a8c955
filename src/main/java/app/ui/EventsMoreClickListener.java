/*
 * Handles the "more events" link on the home page. It reports action code 11 through the shared
 * BondsService instance, opens the events index screen and records an "index" statistics event.
 * The street-view and news "more" listeners follow the same pattern with codes 12 and 13.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsIndexActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EventsMoreClickListener implements View.OnClickListener {
    final HomePanel panel;

    EventsMoreClickListener(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        BondsService tracker = BondsService.InstanceHolder.getInstance();
        tracker.reportAction(this.panel.activity, 11);
        this.panel.activity.startActivity(new Intent(this.panel.activity, EventsIndexActivity.class));
        StatService.onEvent(this.panel.activity, "index", this.panel.activity.getString(R.string.statistics_index_event));
    }
}
