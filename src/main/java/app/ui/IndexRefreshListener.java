/*
 * Pull-to-refresh listener for the home scroll view that reloads the fragment's data on every
 * pull. The refresh spinner is ended later, when IndexHandler receives code 200111.
 */
package app.ui;

import android.widget.ScrollView;

import com.cn.selnevan.fragment.IndexFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class IndexRefreshListener
    implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final IndexFragment owner;

    public IndexRefreshListener(IndexFragment indexfragment)
    {
        owner = indexfragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> pulltorefreshbase)
    {
        IndexFragment indexfragment = owner;
        pulltorefreshbase.getMode().toString();
        IndexFragment.reloadData(indexfragment);
    }
}
