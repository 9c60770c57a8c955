/*
 * One listener is created per history row, holding that row's bean. A tap reopens the saved line
 * or station through SearchActivity's static openers.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class SearchHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;
	/**
	 * This field is set once at construction, so the listener keeps opening the item it was
	 * created for even if the list changes later.
	 */
	private final BusBaseBean historyBean;

	public SearchHistoryClickListener(SearchActivity paramSearchActivity, BusBaseBean paramBusBaseBean) {
		this.activity = paramSearchActivity;
		this.historyBean = paramBusBaseBean;
	}

	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		// itemType 0 reopens a line from extraInfo and itemType 1 a station by stationName. Any other itemType
		// does nothing.
		switch (this.historyBean.itemType) {
			case 0:
				SearchActivity.openLineDetail(this.activity, this.historyBean.extraInfo);
				break;
			case 1:
				SearchActivity.openStationDetail(this.activity, this.historyBean.stationName);
		}
	}
}
