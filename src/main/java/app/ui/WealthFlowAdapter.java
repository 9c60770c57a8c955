/*
 * Timeline adapter for wealth records: each row shows one WealthBean as a bubble with its text,
 * signed change, balance and time. The first row is red with white text and a "now" dot. A row
 * whose year or month differs from the previous bound row shows that label and a matching dot.
 * That previous date is kept in lastYear, lastMonth and lastDay, and resetDates clears it before a
 * reload.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.WealthBean;

import java.util.List;

public final class WealthFlowAdapter extends BaseBusAdapter {

	Context context;
	LayoutInflater inflater;
	public List<WealthBean> items;

	/**
	 * Date of the row last passed to getView, which is not always the row above. Rows bound while
	 * scrolling up compare against whichever row was bound last.
	 */
	int lastYear, lastMonth, lastDay;
	/**
	 * 0 shows scoreChange; any other value shows goldChange.
	 */
	public int valueMode;

	public WealthFlowAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public final void resetDates() {
		lastYear = 0;
		lastMonth = 0;
		lastDay = 0;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.integralflow_item, null);
		}

		TextView year_textview = (TextView) getCachedView(convertView,
				R.id.year_textview);
		TextView month_textview = (TextView) getCachedView(convertView,
				R.id.month_textview);

		View lineView = getCachedView(convertView, R.id.line);
		// The connecting line is hidden only for the first row.
		lineView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

		getCachedView(year_textview, R.id.content_layout);
		TextView content_textview = (TextView) getCachedView(convertView,
				R.id.content_textview);
		TextView integral_textview = (TextView) getCachedView(convertView,
				R.id.integral_textview);
		TextView balance_textview = (TextView) getCachedView(convertView,
				R.id.balance_textview);
		TextView time_textview = (TextView) getCachedView(convertView,
				R.id.time_textview);
		ImageView dot_imageview = (ImageView) getCachedView(convertView, R.id.dot_imageview);
		RelativeLayout content_layout = (RelativeLayout) getCachedView(convertView,
				R.id.content_layout);
		WealthBean bean = items.get(position);
		content_layout
				.setBackgroundResource(position == 0 ? R.drawable.wealth_bubble_red
						: R.drawable.wealth_bubble_white);
		content_textview.setTextColor(position == 0 ? Color.WHITE : context
				.getResources().getColor(R.color.black_2));
		integral_textview.setTextColor(position == 0 ? Color.WHITE : context
				.getResources().getColor(R.color.red_3));
		balance_textview.setTextColor(position == 0 ? Color.WHITE : context
				.getResources().getColor(R.color.black_2));
		balance_textview.setText(context.getString(R.string.balance_value)
				+ bean.balance);
		year_textview.setText(bean.year + "");
		month_textview.setText(bean.month
				+ context.getString(R.string.unit_month));

		// While all three remembered values are 0, none of these branches runs. Example: previous
		// month 3 and this month 4 in the same year hides the year, shows the month and uses the
		// month dot. A second month-4 row then takes the day branch.
		if (lastYear != 0 && lastYear != bean.year) {
			// 年不同
			year_textview.setVisibility(View.VISIBLE);
			month_textview.setVisibility(View.VISIBLE);
			dot_imageview
					.setBackgroundResource(position == 0 ? R.drawable.wealth_now
							: R.drawable.wealth_diffrent_year);
		} else if (lastMonth != 0 && lastMonth != bean.month) {
			year_textview.setVisibility(View.INVISIBLE);
			month_textview.setVisibility(View.VISIBLE);
			dot_imageview
					.setBackgroundResource(R.drawable.wealth_month);
		} else if (lastDay != 0) {
			year_textview.setVisibility(View.INVISIBLE);
			month_textview.setVisibility(View.INVISIBLE);
			dot_imageview.setBackgroundResource(R.drawable.wealth_day);
		}
		// Saved before the position 0 override, so the next row still compares against this row's
		// date.
		lastYear = bean.year;
		lastMonth = bean.month;
		lastDay = bean.day;

		// Runs after the comparison, so the first row always shows year, month and the now dot.
		if (position == 0) {
			// 第一个默认是现在
			year_textview.setVisibility(View.VISIBLE);
			month_textview.setVisibility(View.VISIBLE);
			dot_imageview.setBackgroundResource(R.drawable.wealth_now);
		}
		content_textview.setText(bean.content);

		if (valueMode == 0) {
			// 积分
			integral_textview.setText((bean.changeType == 0 ? "+" : "-") + bean.scoreChange);
		} else {
			integral_textview.setText((bean.changeType == 0 ? "+" : "-") + bean.goldChange);
		}
		time_textview.setText(bean.time);

		return convertView;

	}

}
