/*
 * Handles the reply to a join request on the detail screen. On result 0 it hides the bottom bar
 * and marks the event joined; any other result leaves the screen as it is and shows no message.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class JoinResultListener implements ResultCallback {
    final EventsDetailActivity activity;

    public JoinResultListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int result, final String message, final Object bean) {
        if (result == 0) {
            EventsDetailActivity.getBottomLayout(activity).setVisibility(View.GONE);
            activity.eventsBean.isJoin = true;
        }
    }

}
