/*
 * Mention-click handler for the quoted post text in a CircleReplyAdapter row; it passes the
 * clicked name with the row's position and bean to openReplyTarget, which opens that user's page
 * or falls back to the post detail.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;

final class ReplyPostTextListener implements
		CircleTextView.OnMentionClickListener {
	final CircleReplyAdapter adapter;
	private final int position;
	private final CircleDynamicBean bean;

	ReplyPostTextListener(CircleReplyAdapter paramCircleReplyAdapter,
			int paramInt, CircleDynamicBean paramCircleDynamicBean) {
		this.adapter = paramCircleReplyAdapter;
		this.position = paramInt;
		this.bean = paramCircleDynamicBean;
	}

	@Override
	public final void onMentionClick(String paramString) {
		this.adapter.openReplyTarget(this.position, this.bean,
				paramString);
	}
}
