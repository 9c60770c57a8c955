/*
 * Bottom popup with two numeric wheels, each built over 1 to 99, that returns the picked pair
 * through DateSelectListener. The constructor inflates the layout, hides the third wheel and
 * labels the two others with resource prefixes and suffixes. It wires the close, OK and touch
 * listeners. Those read activity, contentView, both wheels and listener as package-private fields.
 * The OK listener refuses a first value above the second.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.datewheel.timewheel.WheelView;
import com.cn.selnevan.R;

/** 楼层选择窗体 */
@SuppressLint("ViewConstructor")
public final class WheelDatePopup extends PopupWindow {
	/**
	 * Used by the OK listener to show its toast.
	 */
	Activity activity;
	/**
	 * Read by WheelDateTouchListener to find the panel's top.
	 */
	View contentView;
	WheelView yearWheel;
	WheelView monthWheel;
	private WheelView dayWheel;
	DateSelectListener listener;
	private NumericWheelAdapter yearRange;
	private NumericWheelAdapter monthRange;

	@SuppressWarnings("deprecation")
	public WheelDatePopup(Activity act, String title, DateSelectListener lsnr) {
		super(act);
		activity = act;
		listener = lsnr;
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dateselect_dialog, null);
		yearWheel = (WheelView)contentView.findViewById(R.id.year_view);
		monthWheel = (WheelView)contentView.findViewById(R.id.month_view);
		dayWheel = (WheelView)contentView.findViewById(R.id.day_view);
		// Only two values are picked, so the third wheel stays hidden.
		dayWheel.setVisibility(View.GONE);
		TextView titleView = (TextView)contentView.findViewById(R.id.title_textview);
		titleView.setText(title);

		View closeView = (View)contentView.findViewById(R.id.close_button);
		closeView.setOnClickListener(new WheelDateCloseListener(this));

		View okView = (View)contentView.findViewById(R.id.ok_button);
		okView.setOnClickListener(new WheelDateOkListener(this));

		// Both wheels share the same bounds, 1 and 99.
		yearRange = new NumericWheelAdapter(1, 99);
		yearWheel.setAdapter(yearRange);
		yearWheel.setPrefix(activity.getString(R.string.house_item));
		yearWheel.setSuffix(activity.getString(R.string.house_floor));
		yearWheel.refresh();

		monthRange = new NumericWheelAdapter(1, 99);
		monthWheel.setAdapter(monthRange);
		monthWheel.setPrefix(activity.getString(R.string.total));
		monthWheel.setSuffix(activity.getString(R.string.house_floor));
		monthWheel.refresh();

		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Black with alpha 0xb0 (176 of 255), dimming what lies behind the panel.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		contentView.setOnTouchListener(new WheelDateTouchListener(this));
	}

	/** 选择结果监听器 */
	public interface DateSelectListener {
		/** 选择结果回调 */
		void onDateSelected(int year, int month);
	}
}
