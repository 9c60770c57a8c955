/*
 * Applies a page of list results to SecondaryActivity: it ends loading and the pull-to-refresh
 * state, merges or replaces the items, refreshes the adapter and empty view, and scrolls to the
 * top after a fresh load.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;

import java.util.ArrayList;

/**
 * 列表数据回调监听器。
 */
public final class SecondaryListCallback implements ListCallback<SecondaryBean> {

	final SecondaryActivity activity;
	private final String type;

	public SecondaryListCallback(SecondaryActivity context, String type) {
		this.activity = context;
		this.type = type;
	}

	@Override
	public final void onResult(int resultCode, String message, ArrayList<SecondaryBean> entityArray) {
		this.activity.setLoading(false);
		SecondaryActivity.getGridView(activity).onRefreshComplete();

		// Load-more appends a non-empty page, creating the list if needed, and leaves items
		// untouched for a null or empty page; any other type replaces items, even with null.
		if (SecondaryActivity.TYPE_LOAD_MORE.equals(type)) {
			if (!(entityArray == null || entityArray.isEmpty())) {
				if (SecondaryActivity.getItems(activity) == null) {
					SecondaryActivity.setItems(activity, new ArrayList<SecondaryBean>());
				}
				SecondaryActivity.getItems(activity).addAll(entityArray);
			}
		} else {
			SecondaryActivity.setItems(activity, entityArray);
		}
		// 刷新数据
		SecondaryActivity.getAdapter(activity).items = SecondaryActivity.getItems(activity);
		SecondaryActivity.getAdapter(activity).notifyDataSetChanged();
		SecondaryActivity.resetFirstLoad(activity);
		SecondaryActivity.getEmptyView(activity).setVisibility(SecondaryActivity.getItems(activity) == null || SecondaryActivity.getItems(activity).isEmpty() ? View.VISIBLE : View.GONE);

		if (!SecondaryActivity.TYPE_LOAD_MORE.equals(type)) {
			// 将GridView滚动到最顶部
			SecondaryActivity.getGridView(activity).post(new ScrollToTopRunnable2(this));
		}
	}
}
