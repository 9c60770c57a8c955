/*
 * Opens the detail screen for one tapped home-page event and records a statistics event for the
 * tap. The home tick handler builds one instance per event slot, and each instance captures that
 * event's id, title, thumbnail URL and redirect URL.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EventItemClickListener2 implements View.OnClickListener {
    final HomePanel panel;
    private final String redirectUrl;
    private final String eventId;
    private final String eventName;
    private final String imageUrl;

    EventItemClickListener2(HomePanel panel, String redirectUrl, String eventId, String eventName, String imageUrl) {
        this.panel = panel;
        this.redirectUrl = redirectUrl;
        this.eventId = eventId;
        this.eventName = eventName;
        this.imageUrl = imageUrl;
    }

    /**
     * The detail screen opens only when the redirect URL passes StringUtils.isValid. The "index"
     * statistics event is recorded on every tap, even when nothing opens.
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (StringUtils.isValid(this.redirectUrl)) {
            Intent intent = new Intent(this.panel.activity, EventsDetailActivity.class);
            intent.putExtra("id", this.eventId);
            intent.putExtra("name", this.eventName);
            intent.putExtra("imageUrl", this.imageUrl);
            intent.putExtra("redirect", this.redirectUrl);
            this.panel.activity.startActivity(intent);
        }

        StatService.onEvent(this.panel.activity, "index", this.panel.activity.getString(R.string.statistics_index_leastevent));
    }
}
