/*
 * Bottom popup with three numeric wheels for year, month and day, built entirely in the
 * constructor with no later setup call. Change listeners on the year and month wheels keep the day
 * wheel's range matched to the chosen month. The OK listener checks the date and sends a
 * zero-padded, dash-joined string to OnDateSelectedListener. The close button and outside-touch
 * listeners dismiss the popup. All helper listeners reach back into the package-visible wheel,
 * adapter, activity and listener fields.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.datewheel.timewheel.WheelView;
import com.cn.selnevan.R;

import java.util.Calendar;

/** 
 * 
 * 日期选择对话框<br />
 * 
 */
@SuppressLint("ViewConstructor") 
public final class DatePickerPopup extends PopupWindow {
	View contentView;
	private NumericWheelAdapter yearAdapter;
	WheelView yearWheel;
	WheelView monthWheel;
	private NumericWheelAdapter monthAdapter;
	WheelView dayWheel;
	NumericWheelAdapter dayAdapter;
	private String title;
	Activity activity;
	
	OnDateSelectedListener listener;
	
	public interface OnDateSelectedListener {
		/**
		 * 当选择日期后回调
		 * @param date 选中的日期
		 */
		void onDateSelected(String date);
	}
	
	public DatePickerPopup(Activity context, String title,OnDateSelectedListener listener ){
		super(context);
		activity = context;
		this.title = title;
		this.listener = listener;
		contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dateselect_dialog, null);
		
		yearWheel = (WheelView) contentView.findViewById(R.id.year_view);
		monthWheel = (WheelView) contentView.findViewById(R.id.month_view);
		dayWheel = (WheelView) contentView.findViewById(R.id.day_view);
		((TextView)contentView.findViewById(R.id.title_textview)).setText(title);
		
		// Listeners are attached before the adapters and selections below, so the year-selection
		// notification further down reaches YearChangeListener.
		yearWheel.addChangingListener(new YearChangeListener(this));
		monthWheel.addChangingListener(new MonthChangeListener(this));
		
		contentView.findViewById(R.id.close_button).setOnClickListener(new CloseClickListener5(this));
		contentView.findViewById(R.id.ok_button).setOnClickListener(new OkClickListener(this));
		
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		// For current year Y, the year wheel spans Y-50 to Y+10, which is 61 entries, with Y at
		// index 50.
		yearAdapter = new NumericWheelAdapter(year - 50, year + 10);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.setLabel("年");// 设置显示的单位信息 
		monthAdapter = new NumericWheelAdapter(1, 12);
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setLabel("月");
		monthWheel.enableCyclic();
		dayAdapter = new NumericWheelAdapter(1,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayWheel.setAdapter(dayAdapter);
		dayWheel.setLabel("日");
		dayWheel.enableCyclic();
		// 选中当前年份
		if (yearWheel.adapter != null && yearWheel.adapter.getItemCount() != 0 && year > 0
				&& year >= yearWheel.adapter.getMinValue() && year <= yearWheel.adapter.getMaxValue()) {
			// Sets the index directly and notifies the changing listeners only when the index
			// differs, so YearChangeListener recomputes the day count.
			int yearIndex = year - yearWheel.adapter.getMinValue();
			if (yearIndex != yearWheel.currentItem) {
				yearWheel.invalidateLayouts();
				yearWheel.currentItem = yearIndex;
				yearWheel.notifyChangingListeners(yearWheel.currentItem);
				yearWheel.invalidate();
			}
		}
		// Calendar.MONTH is 0-based, which matches the month wheel's index because its adapter
		// starts at 1. The day adapter also starts at 1, so the day of month is reduced by one.
		monthWheel.setCurrentItem(month);
		dayWheel.setCurrentItem(day - 1);
		
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom); // 进入退出的动画
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new PopupTouchDismissListener(this));
		
	}
	
	/**
	 * Pads values below 10 with a leading zero, so 5 gives "05", while 12 and four-digit years
	 * stay as they are.
	 */
	public static String formatTwoDigits(int num){
		return num<10?"0"+num:num+"";
	}
	
	
}
