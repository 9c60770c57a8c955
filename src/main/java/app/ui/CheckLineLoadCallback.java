/*
 * Applies one page of the ticket list to CheckLineTiketActivity. It stops the loading and
 * pull-to-refresh indicators and shows the bean's checkStatus. It then appends the sub-lines in
 * load-more mode or replaces the list otherwise, and shows the empty view when the list is empty.
 * resetLoadingDone runs last on every path.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.CheckLineTiketActivity;
import com.cn.selnevan.fragment.custombus.model.CheckLineBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class CheckLineLoadCallback implements LineDataService.LineCallback {
	private final String requestType;
	final CheckLineTiketActivity activity;

	public CheckLineLoadCallback(CheckLineTiketActivity host, String type) {
		activity = host;
		requestType = type;
	}

	@Override
	public final void onResult(int code, String message, BusBaseBean bean) {
		activity.setLoading(false);
		CheckLineTiketActivity.getListView(activity).onRefreshComplete();
		// A null bean, or one with no sub-lines, leaves the list as it was; the empty-view check
		// below still runs.
		if (bean != null) {
			CheckLineBean line = (CheckLineBean) bean;
			CheckLineTiketActivity.getScanNumText(activity).setText(new StringBuilder(String.valueOf(line.checkStatus)).toString());
			if (line.subLines != null && !line.subLines.isEmpty()) {
				// Load-more appends and creates the list if none exists yet. Any other mode string
				// replaces the list outright.
				if (CheckLineTiketActivity.loadMoreMode.equals(requestType)) {
					if (CheckLineTiketActivity.getDataList(activity) == null) {
						CheckLineTiketActivity.setDataList(activity, new ArrayList());
					}

					CheckLineTiketActivity.getDataList(activity).addAll(line.subLines);
				} else {
					CheckLineTiketActivity.setDataList(activity, line.subLines);
				}

				CheckLineTiketActivity.getAdapter(activity).items = CheckLineTiketActivity.getDataList(activity);
				CheckLineTiketActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}

		if (CheckLineTiketActivity.getDataList(activity) != null && !CheckLineTiketActivity.getDataList(activity).isEmpty()) {
			// 8 is View.GONE and 0 is View.VISIBLE.
			CheckLineTiketActivity.getEmptyView(activity).setVisibility(8);
		} else {
			CheckLineTiketActivity.getEmptyView(activity).setVisibility(0);
		}

		CheckLineTiketActivity.resetLoadingDone(activity);
	}
}
