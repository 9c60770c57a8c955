/*
 * Pull-to-refresh handler for the private letter list. It stamps the refresh header with the
 * current abbreviated date and time, then starts a P2PPrivateLetter.RefreshTask with the list's
 * current mode name as its only parameter.
 */
package app.ui;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

public final class P2PRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final P2PPrivateLetter activity;

	public P2PRefreshListener(P2PPrivateLetter p2PPrivateLetter) {
		this.activity = p2PPrivateLetter;
	}

	@Override
	public final void onRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		// 显示最后更新的时间
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				"最后更新:" + label);
		// A new task is built for every pull because an AsyncTask can run only once. When the task
		// is an AsyncTask, it is started through NBSAsyncTaskInstrumentation.execute with the same
		// parameters.
		P2PPrivateLetter.RefreshTask task = activity.new RefreshTask();
		String[] params = {refreshView.getCurrentMode().toString()};
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}
}
