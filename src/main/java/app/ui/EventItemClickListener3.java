/*
 * Click handler for one events-list row; it captures that row's event and image url when the row
 * is bound. In single-line mode it opens the event detail screen with the event's id and redirect
 * url as extras. Otherwise it opens the full-screen image viewer for the row's thumbnail.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.event.EventsBean;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EventItemClickListener3 implements View.OnClickListener {
    final EventsAdapter adapter;

    private final EventsBean event;
    private final String imageUrl;

    EventItemClickListener3(final EventsAdapter adapter, final EventsBean event, final String imageUrl) {
        this.adapter = adapter;
        this.event = event;
        this.imageUrl = imageUrl;
    }

    @Override
    public
    void onClick(final View v) {
        // Reports the click to the instrumentation agent before handling it.
        NBSEventTrace.onClickEvent(v);

        if (adapter.singleLine) {
            adapter.context.startActivity(new Intent(adapter.context, EventsDetailActivity.class).putExtra("id", event.activityId).putExtra(
                    "redirect", event.redirectUrl));
        } else {
            final Intent intent = new Intent(adapter.context, FullImageActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            adapter.context.startActivity(intent);
        }
    }

}
