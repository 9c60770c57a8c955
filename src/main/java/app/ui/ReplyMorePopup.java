/*
 * Builds the bottom "more" menu for a reply from the reply_more layout. Delete is shown when the
 * logged-in user owns either the post or the reply, and forward is hidden only for the user's own
 * reply. Reply, forward and delete go to the caller's listener, and cancel dismisses the menu. A
 * lift of the finger above the panel also closes the popup.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

public final class ReplyMorePopup extends PopupWindow {
	View contentView;
	private View replyView;
	private View forwardView;
	private View deleteView;
	private View cancelView;

	public ReplyMorePopup(Activity activity, String postOwnerId, String replyOwnerId, View.OnClickListener listener) {
		super(activity);
		contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.reply_more, null);
		replyView = contentView.findViewById(R.id.reply_textview);
		forwardView = contentView.findViewById(R.id.forward_textview);
		deleteView = contentView.findViewById(R.id.delete_textview);
		// With no logged-in user, delete is hidden and forward is shown.
		if (MyApplication.userCenter != null && (StringUtils.isEqual(postOwnerId, MyApplication.userCenter.userId) || StringUtils.isEqual(replyOwnerId, MyApplication.userCenter.userId))) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}

		forwardView.setVisibility(MyApplication.userCenter != null && StringUtils.isEqual(replyOwnerId, MyApplication.userCenter.userId) ? View.GONE : View.VISIBLE);
		cancelView = contentView.findViewById(R.id.cancel_textview);
		replyView.setOnClickListener(listener);
		forwardView.setOnClickListener(listener);
		deleteView.setOnClickListener(listener);
		cancelView.setOnClickListener(new ReplyCancelListener(this));
		setContentView(contentView);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT for the popup's width and height.
		setWidth(-1);
		setHeight(-2);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new ReplyTouchListener(this));
	}

}
