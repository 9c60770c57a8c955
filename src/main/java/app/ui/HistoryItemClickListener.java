/*
 * Passes a tapped list row's text to BondsService.loadBondsAsyncFlagged, along with the fragment's
 * handler, after the fragment's search progress bar is shown.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.BusSearchFragment;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final BusSearchFragment fragment;

    public HistoryItemClickListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Works like a suggestion click, but uses loadBondsAsyncFlagged with true. Rows that
        // are not TextViews are ignored.
        if ((paramView instanceof TextView)) {
            // Nothing here hides the progress bar again, so the result message delivered to the
            // fragment's handler has to do that.
            BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.VISIBLE);
            BondsService statsTracker = BondsService.InstanceHolder.getInstance();
            MyApplication application = this.fragment.app;
            statsTracker.loadBondsAsyncFlagged(((TextView) paramView).getText().toString(), BusSearchFragment.getHandler(this.fragment), true);
        }
    }
}
