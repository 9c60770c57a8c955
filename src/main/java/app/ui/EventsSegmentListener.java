/*
 * Passes the index of the selected segment to the events index activity, which shows the matching
 * tab.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventsIndexActivity;
import com.cn.selnevan.view.segmentcontrol.SegmentControl;

public final class EventsSegmentListener implements SegmentControl.OnSegmentChangedListener {
    final EventsIndexActivity activity;

    public EventsSegmentListener(final EventsIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentChanged(final int index) {
        EventsIndexActivity.showTab(activity, index);
    }
}
