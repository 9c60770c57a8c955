/*
 * Handles the plate-search result for SelectHouseAreaActivity: it sets the prompt heading, ends
 * the loading state, warns when nothing came back, and hands the list to the adapter.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.SelectHouseAreaActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;

import java.util.ArrayList;

/**
 * 选择小区所在板块检索回调监听器。
 */
public final class AreaSearchCallback implements ListCallback<NativePlateBean> {

	final SelectHouseAreaActivity activity;

	public AreaSearchCallback(SelectHouseAreaActivity context) {
		this.activity = context;
	}

	@Override
	public final void onResult(int resultCode, String message, ArrayList<NativePlateBean> entityArray1) {
		// A null or whitespace-only keyword selects search_near_result, so " " shows the nearby
		// heading; any other keyword shows search_result.
		SelectHouseAreaActivity.getPromptView(activity).setText(
				(SelectHouseAreaActivity.getKeyword(activity) == null || "".equals(SelectHouseAreaActivity.getKeyword(activity).trim())) ? R.string.search_near_result : R.string.search_result);
		this.activity.setLoading(false);
		if (entityArray1 == null || entityArray1.isEmpty()) {
			ToastUtils.showToastRes(activity, R.string.nosearch);
		}
		// Runs even for an empty or null result, so the adapter's plates are always replaced.
		SelectHouseAreaActivity.getAdapter(activity).plates = entityArray1;
		SelectHouseAreaActivity.getAdapter(activity).notifyDataSetChanged();
	}
}
