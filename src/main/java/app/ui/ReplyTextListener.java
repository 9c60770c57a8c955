/*
 * Mention-click handler for the content text in a CircleReplyAdapter row; like
 * ReplyPostTextListener it hands the clicked name, row position and bean to openReplyTarget, so
 * both text views follow one routing rule.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;

final class ReplyTextListener implements
		CircleTextView.OnMentionClickListener {
	final CircleReplyAdapter adapter;
	private final int position;
	private final CircleDynamicBean bean;

	ReplyTextListener(CircleReplyAdapter paramCircleReplyAdapter,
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
