/*
 * Row click handler for CircleReplyAdapter that opens DynamicContentActivity for the row's post
 * with request code 4000. It passes the row position, the post id and istweeted, which is true
 * whenever replyCount is non-zero. Unlike the fallback in openReplyTarget it expects a result
 * back, so the adapter's context must be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyItemClickListener2 implements View.OnClickListener {
	final CircleReplyAdapter adapter;
	private final int position;
	private final CircleDynamicBean bean;

	ReplyItemClickListener2(CircleReplyAdapter paramCircleReplyAdapter,
			int paramInt, CircleDynamicBean paramCircleDynamicBean) {
		this.adapter = paramCircleReplyAdapter;
		this.position = paramInt;
		this.bean = paramCircleDynamicBean;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		((Activity) this.adapter.context).startActivityForResult(new Intent(
				this.adapter.context, DynamicContentActivity.class).putExtra(
				"position", this.position).putExtra("postid", this.bean.id)
				.putExtra("istweeted", (this.bean.replyCount != 0)), 4000);
	}
}
