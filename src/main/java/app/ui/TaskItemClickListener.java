/*
 * Opens the screen for one task row when it is tapped. The activity is chosen by the task's type,
 * 0 to 8, and the task's id, url, name and status travel as extras. The "addscore" extra is true
 * when the status is "0", the state that TaskListAdapter draws in normal colours. Types outside 0
 * to 8 do nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.AdActivity;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.rob.RobDetailWeb;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;
import com.cn.selnevan.fragment.web.CPMAdActivity;
import com.cn.selnevan.model.TaskModel;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.cn.selnevan.service.LocationService;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TaskItemClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (task.type) {
		// Type 0 opens the service page with the task URL and display name, plus the fixed English
		// name "check".
		case 0:
			adapter.context.startActivity(new Intent(adapter.context, LifeServiceActivity.class).putExtra("url", task.url).putExtra("name", task.name).putExtra("name_en", "check"));
			break;
		case 1:
			// Type 1 passes the last line id from LocationService instead of a task id.
			adapter.context.startActivity(new Intent(adapter.context, WriteStreetViewsActivity.class).putExtra("stid", LocationService.lastLineId).putExtra("addscore", "0".equals(task.status)));
			break;
		case 2:
			// Type 2 opens the current user's profile in edit mode, with the user id passed as a
			// string.
			adapter.context.startActivity(new Intent(adapter.context, UserInfoDetailActivity.class).putExtra("from", "edit").putExtra("currentuserid", String.valueOf(MyApplication.userCenter.userId)));
			break;
		case 3:
			adapter.context.startActivity(new Intent(adapter.context, EventsDetailActivity.class).putExtra("id", task.id).putExtra("redirect", task.url).putExtra("addscore", "0".equals(task.status)));
			break;
		case 4:
			adapter.context.startActivity(new Intent(adapter.context, ProductDetailWap.class).putExtra("id", task.id).putExtra("addscore", "0".equals(task.status)));
			break;
		case 5:
			// Type 5 passes the task URL under "redirecturl", whereas type 3 uses the key
			// "redirect".
			adapter.context.startActivity(new Intent(adapter.context, NewsDetailActivity.class).putExtra("id", task.id).putExtra("redirecturl", task.url).putExtra("addscore", "0".equals(task.status)));
			break;
		case 6:
			// Types 6 to 8 load the URL with the user's uid parameter appended, but pass the bare
			// task URL as shareUrl.
			adapter.context.startActivity(new Intent(adapter.context, AdActivity.class).putExtra("url", task.url + MyApplication.getUidParam()).putExtra("id", task.id).putExtra("shareUrl", task.url).putExtra("addscore", "0".equals(task.status)));
			break;
		case 7:
			adapter.context.startActivity(new Intent(adapter.context, RobDetailWeb.class).putExtra("url", task.url + MyApplication.getUidParam()).putExtra("id", task.id).putExtra("shareUrl", task.url).putExtra("addscore", "0".equals(task.status)));
			break;
		case 8:
			adapter.context.startActivity(new Intent(adapter.context, CPMAdActivity.class).putExtra("url", task.url + MyApplication.getUidParam()).putExtra("name", task.name).putExtra("id", task.id).putExtra("shareUrl", task.url).putExtra("addscore", "0".equals(task.status)));
			break;
		}
	}

	TaskItemClickListener(TaskListAdapter adapter, TaskModel task) {
		super();
		this.adapter = adapter;
		this.task = task;
	}

	final TaskListAdapter adapter;
	private final TaskModel task;
}
