/*
 * Resets the adapter's selectedGroup to -1 whenever any group collapses, so no group stays marked
 * as selected after a collapse.
 */
package app.ui;

import android.widget.ExpandableListView;

import com.cn.selnevan.fragment.search.BusTransActivity;

public final class TransGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final BusTransActivity activity;

    public TransGroupCollapseListener(BusTransActivity paramBusTransActivity) {
        this.activity = paramBusTransActivity;
    }

    public final void onGroupCollapse(int paramInt) {
        BusTransActivity.getTransAdapter(this.activity).selectedGroup = -1;
    }
}
