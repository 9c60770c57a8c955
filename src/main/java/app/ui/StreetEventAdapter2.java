/*
 * Binds the event list rows: image, title, description, a start-to-end time range, a join count
 * and an expired marker. A tap on a row opens its detail screen. The load callback sets items
 * directly and then calls notifyDataSetChanged, so getCount reads the list each time and returns
 * zero while it is null.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetScapeBean;

import java.util.List;

public final class StreetEventAdapter2 extends BaseListAdapter {
	/**
	 * Set from outside the adapter; getView assumes every position it is asked for is below this
	 * list's size.
	 */
	public List<StreetScapeBean> items;
	public StreetEventAdapter2(Context context) {
		super(context);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Only new rows are inflated; a recycled row keeps its layout and has every field
			// rebound below.
			view = inflater.inflate(R.layout.streetviewevent_item, null);
		}
		final ImageView photoView = (ImageView) getCachedView(view, R.id.event_imageview);
		final TextView name = (TextView) getCachedView(view, R.id.eventtitle_textview);
		final TextView desc = (TextView) getCachedView(view, R.id.eventdesc_textview);
		final TextView startDate = (TextView) getCachedView(view, R.id.eventtime_textview);
		final TextView joinNum = (TextView) getCachedView(view, R.id.eventjoincount_textview);
		final LinearLayout flagView = (LinearLayout) getCachedView(view, R.id.expired_layout);
		final RelativeLayout imageLayout = (RelativeLayout) getCachedView(view, R.id.events_imageviewlayout);
		// Image area keeps a 640x280 aspect ratio of the screen width
		final ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
		// Example: with maxWidth 1080, the height is 1080 * 280 / 640 = 472.5, truncated to 472.
		params.height = (int) (ScreenUtils.maxWidth * 280d / 640);
		imageLayout.setLayoutParams(params);
		
		final StreetScapeBean bean = items.get(position);
		flagView.setVisibility(bean.flag ? View.VISIBLE : View.GONE);
		imageLoader.displayImage(bean.link, photoView, imageOptions);
		name.setText(bean.title);
		desc.setText(bean.imageUrl);
		// The start and end come from the district and province fields, each reformatted by
		// formatEventTime and joined by the "to" string resource.
		startDate.setText(new StringBuilder(String.valueOf(formatEventTime(bean.district))).append(getString2(R.string.to)).append(formatEventTime(bean.province)).toString());
		joinNum.setText(bean.desc);
		desc.setText(bean.imageUrl);
		// A fresh listener is attached on every bind, so a recycled row opens the bean it
		// currently shows.
		view.setOnClickListener(new EventItemClickListener(this, bean));
		return view;
	}

	// Turns "a b c h:mmAM" / "a b c h:mmPM" into "c-a-b h:mm" in 24-hour form
	private static String formatEventTime(String time) {
		// Null, invalid or space-free input is returned unchanged, and so is any string that does
		// not split into exactly four parts.
		if (!StringUtils.isValid(time) || !time.contains(" "))
			return time;
		final String[] tempStrings = time.split(" ");
		if (tempStrings.length == 4) {
			time = new StringBuilder(String.valueOf(tempStrings[2])).append("-").append(tempStrings[0]).append("-")
					.append(tempStrings[1]).toString();
			final String temp = tempStrings[3];
			// Drops the last two characters, the AM or PM marker.
			final String timeString = temp.substring(0, temp.length() - 2);
			// Example: "a b c 2:05PM" gives hour 2 % 12 + 12 = 14, so the result is "c-a-b 14:05".
			// "12:30PM" stays 12, and AM times keep their text, so "12:10AM" stays "12:10".
			if (temp.toLowerCase().endsWith("am"))
				time = new StringBuilder(String.valueOf(time)).append(" ").append(timeString).toString();
			else
				time = new StringBuilder(String.valueOf(time)).append(" ")
						.append(Integer.parseInt(timeString.substring(0, timeString.indexOf(":"))) % 12 + 12)
						.append(timeString.substring(timeString.indexOf(":"))).toString();
		}
		return time;
	}
}
