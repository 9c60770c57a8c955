/*
 * Opens the matching screen for a tapped street-scape tile on the home page. The choice follows
 * the IsStreetActivity flag that was read when the tile was built.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StreetScapeClickListener implements View.OnClickListener {
    final HomePanel panel;
    private final boolean isStreetActivity;
    private final StreetScapeBean scapeBean;

    /**
     * flag is the tile's IsStreetActivity value, and bean is the parsed street scape shown in that
     * tile.
     */
    StreetScapeClickListener(HomePanel panel, boolean flag, StreetScapeBean bean) {
        this.panel = panel;
        this.isStreetActivity = flag;
        this.scapeBean = bean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        view.getTag().toString();
        // A street activity receives the whole bean as the "data" extra. A plain street scape
        // receives only its id, plus its link sent as "ThumbUrl", and only this second branch
        // records a statistics event.
        if (this.isStreetActivity) {
            this.panel.activity.startActivity((new Intent(this.panel.activity, StreetsEventsActivity.class)).putExtra("data", this.scapeBean));
        } else {
            Intent intent = new Intent(this.panel.activity, StreetsViewsDetail.class);
            intent.putExtra("id", this.scapeBean.id).putExtra("ThumbUrl", this.scapeBean.link);
            this.panel.activity.startActivity(intent);
            StatService.onEvent(this.panel.activity, "index", this.panel.activity.getString(R.string.statistics_index_hotdynamic_item));
        }

    }
}
