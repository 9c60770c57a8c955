/*
 * Starts a load for a tapped row: the row's text goes to BondsService.loadBondsAsync with the
 * fragment's handler, after the progress bar is shown. It matches HistoryItemClickListener except
 * that it uses the unflagged call.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cn.selnevan.fragment.search.BusSearchFragment;

public final class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final BusSearchFragment fragment;

    public SuggestItemClickListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Rows that are not TextViews are ignored, so no query is built from them.
        if ((paramView instanceof TextView)) {
            BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.VISIBLE);
            BondsService.InstanceHolder.getInstance().loadBondsAsync(((TextView) paramView).getText().toString(), BusSearchFragment.getHandler(this.fragment));
        }
    }
}
