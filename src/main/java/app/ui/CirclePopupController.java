/*
 * Shows the post "more" popup and wraps the caller's listener so the popup closes before that
 * listener runs. It also creates a ShareDialogHelper on first use for sharing.
 */
package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

public final class CirclePopupController {
	private Activity activity;
	CircleMorePopup popup;
	ShareDialogHelper dialog;

	public final void showMorePopup(Activity activity, String ownerId, int forwardFlag, View view, View.OnClickListener listener) {
		this.activity = activity;
		popup = new CircleMorePopup(activity, ownerId, forwardFlag, new PopupActionListener(this, listener));
		popup.showAtLocation(view, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Uses the activity from the last showMorePopup call, so it must follow one. The helper is
	 * created once and then reused.
	 */
	public final void showDialog(String title, String text, String imageUrl, String linkUrl) {
		if (dialog == null) {
			dialog = new ShareDialogHelper(activity);
		}

		dialog.shareWithCachedImage(title, text, imageUrl, linkUrl);
	}
}
