/*
 * Handles messages for the collect screen: what 0 calls MyCollectActivity.refresh, and what 201
 * turns a delete result into a toast. On success it also reloads the list; otherwise it hides the
 * progress bar.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.ErrorBean;

/**
 * Message 0 reloads the collect list. Message 201 carries the delete result as an ErrorBean, or
 * null when there is none.
 */
public final class CollectHandler extends Handler {
	final MyCollectActivity activity;

	public CollectHandler(MyCollectActivity a) {
		this.activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: MyCollectActivity.refresh(activity); break;
		case 201:// 删除结果
			if (msg.obj != null) {
				ErrorBean bean = (ErrorBean) msg.obj;
				// An errorCode of "0" counts as success; the progress bar stays visible with a
				// refresh message, and a what-0 message is posted so the reload runs through case
				// 0.
				if ("0".equals(bean.errorCode))
				{
					Toast.makeText(activity, R.string.delete_ok, Toast.LENGTH_SHORT).show();
					MyCollectActivity.getProgressBar(activity).setMessage(R.string.refresh_list);
					MyCollectActivity.getHandler(activity).sendEmptyMessage(0);
				}
				else
				{
					MyCollectActivity.getProgressBar(activity).setVisibility(View.GONE);
					String msgStr = bean.errorMessage;
					// A null or empty server message falls back to the generic delete_no string.
					if (msgStr == null || "".equals(msgStr))
						msgStr = activity.getString(R.string.delete_no);
					Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
				}
			} else {
				// 删除失败
				MyCollectActivity.getProgressBar(activity).setVisibility(View.GONE);
				Toast.makeText(activity, R.string.delete_no, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Every message, handled or not, is also passed to the base Handler.
		super.handleMessage(msg);
	}

}
