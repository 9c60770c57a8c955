/*
 * Takes a loaded page of bus lines for LineListFragment, merges it into the fragment's list and
 * refreshes the adapter. The type given at construction decides whether the page is appended or
 * replaces the list. markIdle runs at the end whether or not anything arrived, which clears the
 * fragment's busy state.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.LineListFragment;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * 公交线路列表加载回调。
 */
public final class LineListLoadCallback implements LineDataService.LineListCallback {

    final LineListFragment fragment;
    private final String type;

    public LineListLoadCallback(LineListFragment fragment, String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onLoaded(ArrayList<BusBaseBean> items) {
        // The indicator is stopped and the header hidden before any data check, so a null or empty
        // result still ends the refresh.
        LineListFragment.getListView(fragment).onRefreshComplete();
        LineListFragment.getListView(fragment).showHeader(false);

        if (items != null && !items.isEmpty()) {
            // The loadMoreTag type appends to the existing list; every other type replaces it.
            if (LineListFragment.loadMoreTag.equals(type)) {
                if (LineListFragment.getBusList(fragment) == null) {
                    LineListFragment.setBusList(fragment, new ArrayList<>());
                }
                LineListFragment.getBusList(fragment).addAll(items);
            } else {
                LineListFragment.setBusList(fragment, items);
            }
            LineListFragment.getAdapter(fragment).items = LineListFragment.getBusList(fragment);
            LineListFragment.getAdapter(fragment).notifyDataSetChanged();
        }
        LineListFragment.markIdle(fragment);
    }
}
