/*
 * Scroll listener for the my-events list whose callbacks do nothing, so reaching the end of that
 * list starts no further load, unlike the events list.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.event.fragment.MyEventFragment;

public final class MyEventScrollListener implements AbsListView.OnScrollListener {
    final MyEventFragment fragment;

    public MyEventScrollListener(final MyEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }

}
