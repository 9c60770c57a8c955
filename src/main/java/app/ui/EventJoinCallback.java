/*
 * When the join dialog is confirmed, reads the current address from EventJoinActivity and submits
 * the join request with it, through the activity's static helpers.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventJoinActivity;

public final class EventJoinCallback implements JoinEventDialog.JoinConfirmListener {
    final EventJoinActivity activity;

    public EventJoinCallback(EventJoinActivity eventJoinActivity) {
        activity = eventJoinActivity;
    }

    @Override
    public final void onConfirm() {
        String address = EventJoinActivity.getAddress(activity);
        EventJoinActivity.submitJoin(activity, address);
    }
}
