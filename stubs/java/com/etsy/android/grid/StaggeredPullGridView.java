// Stand-in for the pull-to-refresh staggered grid: a PullToRefreshAdapterViewBase wrapping a
// StaggeredGridView; pulling past the grid's start or end calls the refresh listener.
package com.etsy.android.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

public class StaggeredPullGridView extends PullToRefreshAdapterViewBase<StaggeredGridView> {

    public StaggeredPullGridView(Context context) {
        super(context);
    }

    public StaggeredPullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        StaggeredGridView gridView = new StaggeredGridView(context, attrs);
        gridView.setId(View.NO_ID);
        return gridView;
    }
}
