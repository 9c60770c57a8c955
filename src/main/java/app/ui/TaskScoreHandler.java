/*
 * Handler bound to the creating thread's looper. It refreshes the task screen's score text from
 * MyApplication.counter when message -201 arrives.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.task.TaskActivity;

public final class TaskScoreHandler extends Handler {

	final TaskActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -201:
			TaskActivity.getScoreTextView(activity).setText(new StringBuilder(String.valueOf(MyApplication.counter)).toString());
			break;
		}
		// Every message, including -201, is also passed to the base class.
		super.handleMessage(msg);
	}

	public TaskScoreHandler(TaskActivity activity) {
		super();
		this.activity = activity;
	}

}
