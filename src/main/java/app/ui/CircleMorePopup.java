/*
 * Builds the bottom "more" menu for a post from the circle_more layout. Delete is shown only when
 * the owner id equals the logged-in user's id, and report only when it does not. Forward is hidden
 * for any nonzero forwardFlag. Share, forward and delete go to the caller's listener, report shows
 * a toast, and cancel dismisses the menu. A lift of the finger above the panel also closes the
 * popup.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

public final class CircleMorePopup extends PopupWindow {
	View contentView;
	private View shareView;
	private View forwardView;
	private View reportView;
	private View deleteView;
	private View cancelView;

	public CircleMorePopup(Activity activity, String ownerId, int forwardFlag, View.OnClickListener listener) {
		super(activity);
		contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.circle_more, null);
		shareView = contentView.findViewById(R.id.share_textview);
		forwardView = contentView.findViewById(R.id.forward_textview);
		reportView = contentView.findViewById(R.id.report_textview);
		deleteView = contentView.findViewById(R.id.delete_textview);
		// With no logged-in user, delete is hidden and report is shown.
		if (MyApplication.userCenter != null && StringUtils.isEqual(ownerId, MyApplication.userCenter.userId)) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}

		reportView.setVisibility(MyApplication.userCenter != null && StringUtils.isEqual(ownerId, MyApplication.userCenter.userId) ? View.GONE : View.VISIBLE);
		cancelView = contentView.findViewById(R.id.cancel_textview);
		forwardView.setVisibility(forwardFlag != 0 ? View.GONE : View.VISIBLE);
		shareView.setOnClickListener(listener);
		forwardView.setOnClickListener(listener);
		deleteView.setOnClickListener(listener);
		reportView.setOnClickListener(new ReportClickListener(this, activity));
		cancelView.setOnClickListener(new CircleMoreCancelListener(this));
		setContentView(contentView);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Being focusable lets the popup take key
		// events such as back.
		setWidth(-1);
		setHeight(-2);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(-1342177280));
		contentView.setOnTouchListener(new CircleMoreTouchListener(this));
	}

}
