/*
 * List adapter for the task screen. Each row shows a task's name, description and score, with
 * colours and icon chosen by its status, and gets a click listener that opens the task.
 * TaskLoadListener sets the tasks list and triggers the redraw.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.TaskModel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;

public final class TaskListAdapter extends BaseListAdapter {

	@Override
	public final int getCount() {
		// A null list shows no rows.
		if (tasks == null) {
			return 0;
		}
		return tasks.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered.
			convertView = inflater.inflate(R.layout.task_item, null);
		}
		View itemView = getCachedView(convertView, R.id.item);
		ImageView taskImageView = (ImageView) getCachedView(convertView, R.id.taskimageview);
		TextView taskNameTextView = (TextView) getCachedView(convertView, R.id.taskname);
		TextView despTextView = (TextView) getCachedView(convertView, R.id.desp_textview);
		TextView obtianValueTextView = (TextView) getCachedView(convertView, R.id.obtianvalue_textview);
		final TaskModel task = tasks.get(position);
		taskNameTextView.setText(task.name);
		despTextView.setText(task.description);
		// The score label reads "+ 5" for a score of "5" and is cleared when no valid score is
		// given.
		if (StringUtils.isValid(task.score)) {
			obtianValueTextView.setText("+ " + task.score);
		} else {
			obtianValueTextView.setText(null);
		}
		// Status "0" uses dark text and loads the task's own image; status "1" uses gray text and
		// the completed icon.
		if ("0".equals(task.status)) {
			taskNameTextView.setTextColor(getColor2(R.color.black_2));
			obtianValueTextView.setTextColor(getColor2(R.color.black_2));
			imageLoader.displayImage(task.imageUrl, taskImageView, imageOptions, new TaskImageListener(TaskListAdapter.this));
		} else if ("1".equals(task.status)) {
			taskNameTextView.setTextColor(getColor2(R.color.gray_3));
			obtianValueTextView.setTextColor(getColor2(R.color.gray_3));
			// Clearing the background removes any earlier styling before the completed icon is
			// shown.
			taskImageView.setBackgroundDrawable(null);
			taskImageView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.icon_assign_complate));
		}
		// A new listener is bound on every call, so a recycled row opens the task it now shows.
		itemView.setOnClickListener(new TaskItemClickListener(TaskListAdapter.this, task));
		return convertView;
	}

	/**
	 * Package-private so TaskLoadListener can replace it.
	 */
	List<TaskModel> tasks;

	public TaskListAdapter(Context context) {
		super(context);
	}
}
