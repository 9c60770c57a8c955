/*
 * Starts a load-more refresh of sng_main_fragment when the list is scrolled to its end.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.njlife.sng_main_fragment;

public final class LoadMoreScrollListener implements android.widget.AbsListView.OnScrollListener {
    final sng_main_fragment fragment;

    public LoadMoreScrollListener(sng_main_fragment sngmainfragment) {
        fragment = sngmainfragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
        // loads the next page once the last item is visible
        int l = i + j;
        // First visible index plus visible count equals the total only when the last row shows,
        // e.g. 10 + 5 == 15. An empty list also matches (0 + 0 == 0). Every such scroll callback
        // fires, so isNeedReload is the only guard against repeats.
        if (l == k) {
            boolean flag = sng_main_fragment.isNeedReload(fragment);
            if (flag) {
                sng_main_fragment.refreshData(fragment, sng_main_fragment.MODE_LOAD_MORE);
            }
        }
    }
}
