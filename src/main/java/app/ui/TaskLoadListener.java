/*
 * Applies loaded task data to the task screen. It hides the loading view, shows completed/total,
 * loads the banner image only on the first load, and hands a non-empty item list to the adapter.
 */
package app.ui;

import com.cn.selnevan.fragment.task.TaskActivity;
import com.cn.selnevan.model.TaskModel;

public final class TaskLoadListener implements ScoreExchanger.TaskCallback {

	public TaskLoadListener(TaskActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTasks(TaskModel model) {
		activity.setLoading(false);
		if (model != null) {
			// 8 is View.GONE.
			TaskActivity.getLoadingView(activity).setVisibility(8);
			// For example, 3 completed out of 10 shows "3/10".
			TaskActivity.getTaskNumTextView(activity).setText(new StringBuilder(String.valueOf(model.completed)).append("/").append(model.total).toString());
			if (!TaskActivity.isDataLoaded(activity)) {
				activity.imageLoader.displayImage(model.imageUrl, TaskActivity.getAdImageView(activity), activity.displayOptions);
			}
			// A missing or empty list keeps the adapter's previous rows.
			if ((model.items != null) && (!model.items.isEmpty())) {
				TaskActivity.getAdapter(activity).tasks = model.items;
				TaskActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}
		activity.setLoading(false);
		// The screen is marked loaded even when model is null, so later calls do not request the
		// banner image.
		TaskActivity.markDataLoaded(activity);
	}

	final TaskActivity activity;
}
