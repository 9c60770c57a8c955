/*
 * Applies a loaded fans page to sng_main_fragment. It ends the pull-to-refresh state, then appends
 * the page (load-more mode) or replaces the list and caches it under "sng_list". It then rebinds
 * the adapter and optionally scrolls to the top.
 */
package app.ui;

import com.cn.selnevan.njlife.model.FansModel;
import com.cn.selnevan.njlife.sng_main_fragment;

import java.util.ArrayList;

public final class FansLoadCallback implements FansApi.FansCallback {
    final sng_main_fragment fragment;
    private final String tag;
    private final boolean scrollToTop;

    public FansLoadCallback(sng_main_fragment sngmainfragment, String s, boolean flag) {
        fragment = sngmainfragment;
        tag = s;
        scrollToTop = flag;
    }

    @Override
    public final void onFansLoaded(ArrayList<FansModel> fansmodels) {
        sng_main_fragment.getListView(fragment).showHeader(false);
        sng_main_fragment.getListView(fragment).onRefreshComplete();
        // A null or empty load-more page leaves the current list untouched. Any other mode
        // replaces the list, even with null, and saves that value.
        if (sng_main_fragment.MODE_LOAD_MORE.equals(tag)) {
            if (fansmodels != null && !fansmodels.isEmpty()) {
                if (fragment.fansList == null)
                    fragment.fansList = new ArrayList();
                fragment.fansList.addAll(fansmodels);
            }
        } else {
            fragment.fansList = fansmodels;
            AppUtils.saveObject(fragment.getActivity(), "sng_list", fansmodels);
        }

        com.cn.selnevan.njlife.sng_main_fragment.FansAdapter fansAdapter = sng_main_fragment.getAdapter(fragment);
        ArrayList infoList = fragment.fansList;
        // The adapter is pointed at the fragment's own list object, so later appends to fansList
        // show after the next notify.
        fansAdapter.data = infoList;
        sng_main_fragment.getAdapter(fragment).notifyDataSetChanged();
        sng_main_fragment.setNeedReload(fragment);
        if (scrollToTop) {
            sng_main_fragment.getListView(fragment).getRefreshableView().setSelection(0);
        }
    }
}
