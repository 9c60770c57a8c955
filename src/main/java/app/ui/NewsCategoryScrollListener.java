/*
 * Scroll listener that requests the next page of news once the list is scrolled to its end.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;

public final class NewsCategoryScrollListener implements AbsListView.OnScrollListener {

    final NewsCategoryFragmentNew fragment;

    public NewsCategoryScrollListener(NewsCategoryFragmentNew newsCategoryFragmentNew) {
        this.fragment = newsCategoryFragmentNew;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first 10 plus 5 visible equals 15 total, so the last row is showing; loading is
        // also gated on the fragment's refresh flag.
        if (firstVisibleItem + visibleItemCount == totalItemCount && NewsCategoryFragmentNew.getCanRefresh(this.fragment)) {
            NewsCategoryFragmentNew.loadNews(this.fragment, NewsCategoryFragmentNew.LOAD_MORE_MODE);
        }
    }
}
