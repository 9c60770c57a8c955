/*
 * Bottom popup for choosing male or female. Both choices call the listener passed by the caller
 * with the clicked view, and cancel dismisses through SexPopupCancelListener.
 * SexPopupTouchListener dismisses the popup on a release above pop_layout.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.cn.selnevan.R;

public final class SexSelectPopup extends PopupWindow {

	private View male_textview;
	private View female_textview;
	private View cancel_textview;

	/**
	 * Holds the inflated content; it is package-visible because SexPopupTouchListener reads it to
	 * find pop_layout.
	 */
	View parent;

	public SexSelectPopup(Activity context, View.OnClickListener onClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		parent = inflater.inflate(R.layout.sexselect, null);

		male_textview = parent.findViewById(R.id.male_textview);
		female_textview = parent.findViewById(R.id.female_textview);
		cancel_textview = parent.findViewById(R.id.cancel_textview);

		cancel_textview.setOnClickListener(new SexPopupCancelListener(this));
		male_textview.setOnClickListener(onClickListener);
		female_textview.setOnClickListener(onClickListener);

		// Full width and content height; focusable so it receives key events, with a translucent
		// dark background and the AnimBottom style.
		this.setContentView(parent);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		parent.setOnTouchListener(new SexPopupTouchListener(this));
	}

}
