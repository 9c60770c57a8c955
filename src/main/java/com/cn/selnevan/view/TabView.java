package com.cn.selnevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

/**
 * One tab of the main screen's bottom bar: an icon with a red badge dot above a title. The icon
 * of tab position i (0..4) is menu(i+1)_selected or menu(i+1)_unselect.
 */
public class TabView extends LinearLayout {
	private static final int[] SELECTED_ICONS = { R.drawable.menu1_selected, R.drawable.menu2_selected,
			R.drawable.menu3_selected, R.drawable.menu4_selected, R.drawable.menu5_selected };
	private static final int[] NORMAL_ICONS = { R.drawable.menu1_unselect, R.drawable.menu2_unselect,
			R.drawable.menu3_unselect, R.drawable.menu4_unselect, R.drawable.menu5_unselect };

	private ImageView iconImage;
	private ImageView badgeImage;
	private TextView titleText;

	public TabView(Context context) {
		this(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		FrameLayout iconLayout = new FrameLayout(context);
		iconImage = new ImageView(context);
		iconLayout.addView(iconImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		badgeImage = new ImageView(context);
		badgeImage.setImageResource(R.drawable.circle_red_shape);
		badgeImage.setVisibility(View.GONE);
		int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		iconLayout.addView(badgeImage, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT));
		addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleText = new TextView(context);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public final void setTitle(int resId) {
		titleText.setText(resId);
	}

	/** Marks the tab at position index (0..4) as selected or not, with that position's icon. */
	public final void setChecked(boolean checked, int index) {
		iconImage.setImageResource(checked ? SELECTED_ICONS[index] : NORMAL_ICONS[index]);
		titleText.setSelected(checked);
		setSelected(checked);
	}

	/** Shows or hides the red dot for unread news or circle posts. */
	public final void setBadgeVisible(boolean visible) {
		badgeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
