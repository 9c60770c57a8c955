/*
 * Records the expanded group's position as the adapter's selectedGroup. Together with the collapse
 * listener, this keeps track of which transfer plan is currently open.
 */
package app.ui;

import android.widget.ExpandableListView;

import com.cn.selnevan.fragment.search.BusTransActivity;

public final class TransGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final BusTransActivity activity;

    public TransGroupExpandListener(BusTransActivity paramBusTransActivity) {
        this.activity = paramBusTransActivity;
    }

    public final void onGroupExpand(int paramInt) {
        BusTransActivity.getTransAdapter(this.activity).selectedGroup = paramInt;
    }
}
