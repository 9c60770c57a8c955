/*
 * Makes the transfer-plan list behave like an accordion. It works together with the expand and
 * collapse listeners, which keep the adapter's selectedGroup in step.
 */
package app.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.cn.selnevan.fragment.search.BusTransActivity;

public final class TransGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BusTransActivity activity;

    public TransGroupClickListener(BusTransActivity paramBusTransActivity) {
        this.activity = paramBusTransActivity;
    }

    public final boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
        BusTransActivity.getTransAdapter(this.activity).selectedGroup = -1;
        // Tapping the group already recorded returns false, so the list's default toggle handles
        // it.
        if (BusTransActivity.getGroupPosition(this.activity) == paramInt)
            return false;
        BusTransActivity.getTransCaseListView(this.activity).collapseGroup(BusTransActivity.getGroupPosition(this.activity));
        // For example, with group 2 open and 4 tapped, group 2 collapses and group 4 expands, and
        // the stored position becomes 4. Returning true stops the default toggle from undoing
        // that.
        BusTransActivity.getTransCaseListView(this.activity).expandGroup(paramInt);
        BusTransActivity.setGroupPosition(this.activity, paramInt);
        return true;
    }
}
