/*
 * Handles the "more news" link on the home page. It reports action code 13 through the shared
 * BondsService instance, opens the news centre screen and records an "index" statistics event. The
 * tick handler wires it while building the news section.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsCenterIndexFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NewsMoreClickListener implements View.OnClickListener {
    final HomePanel panel;

    NewsMoreClickListener(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        BondsService tracker = BondsService.InstanceHolder.getInstance();
        tracker.reportAction(this.panel.activity, 13);
        this.panel.activity.startActivity(new Intent(this.panel.activity, NewsCenterIndexFragmentActivity.class));
        StatService.onEvent(this.panel.activity, "index", this.panel.activity.getString(R.string.statistics_index_news));
    }
}
