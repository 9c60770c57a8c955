/*
 * Applies a news-list API result to the category fragment. It always ends the pull-to-refresh
 * state, then merges or replaces the fragment's news list by mode, pushes that list to the
 * adapter, re-enables refreshing, stamps the load time and optionally scrolls to the top.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.njlife.NewsCategoryFragmentNew;
import com.cn.selnevan.njlife.model.NewsBean;

import java.util.ArrayList;

public final class NewsCategoryLoadCallback implements ApiCallback {

    final NewsCategoryFragmentNew fragment;

    private final String mode;

    private final boolean scrollToTop;

    public NewsCategoryLoadCallback(NewsCategoryFragmentNew newsCategoryFragmentNew, String mode, boolean scrollToTop) {
        this.fragment = newsCategoryFragmentNew;
        this.mode = mode;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public final void onResult(int code, String message, BusBaseBean data) {
        NewsCategoryFragmentNew.getPullListView(this.fragment).onRefreshComplete();
        NewsCategoryFragmentNew.getPullListView(this.fragment).showHeader(false);
        // A null result skips the list update, but the adapter, refresh flag and load time below
        // are still updated.
        if (data != null) {
            NewsBean result = (NewsBean) data;
            ArrayList<NewsBean> list = result.newsList;
            // Load-more appends the new page; an empty or null page leaves the list unchanged, and
            // a missing list is created before appending.
            if (NewsCategoryFragmentNew.LOAD_MORE_MODE.equals(this.mode)) {
                if (!(list == null || list.isEmpty())) {
                    if (NewsCategoryFragmentNew.getNewsList(this.fragment) == null) {
                        NewsCategoryFragmentNew.setNewsList(this.fragment, new ArrayList<NewsBean>());
                    }
                    NewsCategoryFragmentNew.getNewsList(this.fragment).addAll(list);
                }
            } else {
                // Any other mode replaces banners and list and caches the whole result under
                // "newsdata_" followed by the category id.
                NewsCategoryFragmentNew.loadBanners(this.fragment, result.headList);
                NewsCategoryFragmentNew.setNewsList(this.fragment, list);
                AppUtils.saveObject(this.fragment.getActivity(), "newsdata_" + NewsCategoryFragmentNew.getCategoryId(this.fragment), result);
            }
        }
        NewsCategoryFragmentNew.getAdapter(this.fragment).newsList = NewsCategoryFragmentNew.getNewsList(this.fragment);
        NewsCategoryFragmentNew.getAdapter(this.fragment).notifyDataSetChanged();
        NewsCategoryFragmentNew.setCanRefresh(this.fragment);
        this.fragment.lastLoadTime = System.currentTimeMillis();
        if (this.scrollToTop) {
            NewsCategoryFragmentNew.getPullListView(this.fragment).getRefreshableView().setSelection(0);
        }
    }
}
