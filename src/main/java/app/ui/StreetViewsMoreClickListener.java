/*
 * Handles the "more street views" link on the home page. It reports action code 12 through the
 * shared BondsService instance, opens the street-views index screen and records an "index"
 * statistics event. The tick handler wires it before parsing any street-scape data.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsIndexActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StreetViewsMoreClickListener implements View.OnClickListener {
    final HomePanel panel;

    StreetViewsMoreClickListener(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        BondsService tracker = BondsService.InstanceHolder.getInstance();
        tracker.reportAction(this.panel.activity, 12);
        this.panel.activity.startActivity(new Intent(this.panel.activity, StreetsViewsIndexActivity.class));
        StatService.onEvent(this.panel.activity, "index", this.panel.activity.getString(R.string.statistics_index_streetviews));
    }
}
