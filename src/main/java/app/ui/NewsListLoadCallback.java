/*
 * List callback that ends the loading state and pull refresh of NewsListActivity, then hands the
 * loaded items to its adapter.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.njlife.NewsListActivity;
import com.cn.selnevan.njlife.model.NewsBean;

import java.util.ArrayList;

public final class NewsListLoadCallback implements ListCallback<NewsBean> {

    final NewsListActivity activity;

    public NewsListLoadCallback(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public final void onResult(int bizCode, String message, ArrayList<NewsBean> items) {
        this.activity.setLoading(false);
        NewsListActivity.getListView(this.activity).onRefreshComplete();
        // The items replace the adapter's list even when null or empty; that case also shows a
        // data-error toast.
        NewsListActivity.getAdapter(this.activity).news = items;
        NewsListActivity.getAdapter(this.activity).notifyDataSetChanged();
        if (items == null || items.isEmpty()) {
            ToastUtils.showToastRes(this.activity, R.string.data_get_error);
        }
    }
}
