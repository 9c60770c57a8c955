/*
 * Text callback that reloads the event info on the detail screen after any successful reply,
 * whatever its text. Errors are ignored, so nothing reloads when a request fails.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class EventDetailRequestListener implements ApiClient.TextCallback {
    final EventsDetailActivity activity;

    public EventDetailRequestListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(final String data) {
        EventsDetailActivity.reloadEventInfo(activity);
    }

    @Override
    public void onTextError(final Throwable t, final String data) {
    }

}
