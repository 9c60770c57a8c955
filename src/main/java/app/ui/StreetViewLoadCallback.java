/*
 * Applies one page of street view results to the grid fragment. It clears the loading state and
 * ends the refresh animation. Only a non-empty page changes anything else: it is appended for
 * load-more, or it replaces the list and starts a download task. The adapter is then refreshed and
 * the background turned black. The loading flag is set to true at the end in every case, which
 * lets the refresh and scroll listeners request again.
 */
package app.ui;

import android.graphics.Color;
import android.os.AsyncTask;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;

public final class StreetViewLoadCallback implements ListCallback<StreetScapeBean> {
	final StreetViewFragment fragment;
	private final String loadType;
	public StreetViewLoadCallback(StreetViewFragment fragment, String loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public final void onResult(int status, String phone, ArrayList<StreetScapeBean> data) {
		fragment.setLoading(false);
		StreetViewFragment.getGridView(fragment).onRefreshComplete();
		// A null or empty page leaves the list, adapter and background as they were.
		if (data != null && !data.isEmpty()) {
			if (StreetViewFragment.LOAD_MORE.equals(loadType)) {
				if (StreetViewFragment.getStreetScapes(fragment) == null)
					StreetViewFragment.setStreetScapes(fragment, new ArrayList<StreetScapeBean>());
				if (data != null && !data.isEmpty())
					StreetViewFragment.getStreetScapes(fragment).addAll(data);
			} else {
				StreetViewFragment.setStreetScapes(fragment, data);
				// The download task runs only when the list is replaced, never on load-more, and
				// it gets this callback and the new page.
				final DownloadCallback downloadCallback = new DownloadCallback(this, data);
				// The task is executed with one empty-string argument.
				final String params[] = { "" };
				// Runs the task through the monitoring agent when it is an AsyncTask
				if(!(downloadCallback instanceof AsyncTask)){
					downloadCallback.execute(params);
				}else{
					NBSAsyncTaskInstrumentation.execute((AsyncTask)downloadCallback, params);
				}
			}
			StreetViewFragment.getAdapter(fragment).items = StreetViewFragment.getStreetScapes(fragment);
			StreetViewFragment.getAdapter(fragment).notifyDataSetChanged();
			StreetViewFragment.getMainBackground(fragment).setBackgroundColor(Color.BLACK);
		}
		fragment.loading = true;
	}
}
