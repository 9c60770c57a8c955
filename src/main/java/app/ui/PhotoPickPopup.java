/*
 * Bottom popup offering take photo, pick photo and cancel. The caller's listener handles both
 * photo buttons, and the cancel button dismisses the popup through PhotoPopupCancelListener.
 * PhotoPopupTouchListener on the content view dismisses it when a touch ends above the pop_layout
 * panel. contentView is package-visible because that listener reads it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cn.selnevan.R;

public final class PhotoPickPopup extends PopupWindow {

	private Button cancelButton;

	private Button takePhotoButton;

	private Button pickPhotoButton;

	View contentView;

	public PhotoPickPopup(Activity context, View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.mmalert_dialog, null);

		takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

		cancelButton.setOnClickListener(new PhotoPopupCancelListener(this));
		pickPhotoButton.setOnClickListener(listener);
		takePhotoButton.setOnClickListener(listener);

		this.setContentView(contentView);
		// Full width and content height. It is focusable so it receives key events such as back,
		// and it has a translucent dark background and the AnimBottom animation style.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		contentView.setOnTouchListener(new PhotoPopupTouchListener(this));
	}

	/**
	 * Shows the popup at the bottom of the window that holds v, centred horizontally with no
	 * offset.
	 */
	public final void showAtBottom(View v) {
		showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
