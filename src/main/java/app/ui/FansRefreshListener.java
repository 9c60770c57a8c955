/*
 * Forwards a pull-to-refresh gesture to refreshData, passing the current mode's string form as the
 * tag. FansLoadCallback compares that tag with MODE_LOAD_MORE. Nothing happens unless isNeedReload
 * is true.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.njlife.sng_main_fragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class FansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final sng_main_fragment fragment;

    public FansRefreshListener(sng_main_fragment sngmainfragment) {
        fragment = sngmainfragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        if (sng_main_fragment.isNeedReload(fragment)) {
            String currentMode = pulltorefreshbase.getCurrentMode().toString();
            sng_main_fragment.refreshData(fragment, currentMode);
        }
    }
}
