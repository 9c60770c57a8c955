package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.base.PageKeys;
import com.cn.selnevan.model.IntegralRangeBean;
import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the score or gold ranking (the screen's rank mode) through IntegralRangeFetcher. The
 * load-more type continues after the last page received (its since/max ids); any other type
 * starts again from the top.
 */
public final class IntegralRangeTask extends AsyncTask<String, Void, IntegralRangeBean> {
    /** Paging ids of the last page received. */
    private static int lastSinceId, lastMaxId;
    final MyWealthActivity activity;
    private final boolean loadMore;

    public IntegralRangeTask(MyWealthActivity activity, String type) {
        this.activity = activity;
        this.loadMore = PageKeys.LOAD_MORE.equals(type);
    }

    @Override
    protected final IntegralRangeBean doInBackground(String... params) {
        return loadMore ? IntegralRangeFetcher.fetchIntegralRange(lastMaxId, lastSinceId, MyWealthActivity.getRankMode(activity))
                : IntegralRangeFetcher.fetchIntegralRange(0, 0, MyWealthActivity.getRankMode(activity));
    }

    @Override
    protected final void onPostExecute(IntegralRangeBean result) {
        activity.showLoading(false);
        MyWealthActivity.getRangeListView(activity).onRefreshComplete();
        if (result == null) {
            return;
        }
        lastSinceId = result.sinceId;
        lastMaxId = result.maxId;
        List<IntegralRangeBean> list = result.list == null ? new ArrayList<IntegralRangeBean>() : result.list;
        if (loadMore && MyWealthActivity.getRangeList(activity) != null) {
            MyWealthActivity.getRangeList(activity).addAll(list);
        } else {
            MyWealthActivity.setRangeList(activity, list);
        }
        MyWealthActivity.setRangeCount(activity, MyWealthActivity.getRangeList(activity).size());
        IntegralRangeAdapter adapter = MyWealthActivity.getRangeAdapter(activity);
        adapter.sortType = MyWealthActivity.getRankMode(activity);
        adapter.items = MyWealthActivity.getRangeList(activity);
        adapter.notifyDataSetChanged();
    }
}
