/*
 * Lists the programmes of one EPG day and styles each row as live, playback or unavailable. The
 * state comes from selectedIndex, the current programme's position, and from the epgDate of the
 * item at that position: on today's date the rows before it are playback, it is live and later
 * rows are unavailable, while on another date every row is playback if that date is past and
 * unavailable otherwise. The tags set on itemLayout and playText are what ChannelPlayClickListener
 * and ChannelTextClickListener read, and a null tag makes a tap do nothing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.EPGChannelDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public final class ChannelAdapter extends BaseAdapter {

	Context context;
	public List<EPGChannelDetailModel> items;
	/**
	 * Position of the current programme; getView reads items.get(selectedIndex) for every row, so
	 * it must lie inside items.
	 */
	public int selectedIndex;

	public ChannelAdapter(Context context) {
		this.context = context;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Out of range, or with no items, this returns Integer 0 rather than null.
	 */
	public final Object getItem(int position) {
		return items != null && items.size() > position ? items.get(position) : Integer.valueOf(0);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View v, ViewGroup parent) {
		ItemHolder holder;
		if (v == null) {
			holder = new ItemHolder();
			v = LayoutInflater.from(context).inflate(R.layout.livelookback_showdetail_channeltv_item, null);
			holder.itemLayout = (LinearLayout) v.findViewById(R.id.item);
			holder.timeLayout = (LinearLayout) v.findViewById(R.id.time_layout);
			holder.timeText = (TextView) v.findViewById(R.id.channel_time_txt);
			holder.nowImage = (ImageView) v.findViewById(R.id.now_imageview);
			holder.channelNameText = (TextView) v.findViewById(R.id.channel_name_txt);
			holder.playText = (TextView) v.findViewById(R.id.play_textview);
			v.setTag(holder);
		} else
			holder = (ItemHolder) v.getTag();

		// Cleared first because a recycled row can still show text from the item it last
		// displayed.
		holder.playText.setText(null);
		EPGChannelDetailModel item = items.get(position);
		String today = FormatUtil.formatDate("yyyy-MM-dd");
		// The whole page follows the selected item's date, not each row's own epgDate.
		String pagerItemDate = items.get(selectedIndex).epgDate;
		if (today.equals(pagerItemDate)) {
			// 当天
			if (position == selectedIndex) {
				holder.timeText.setTextColor(Color.WHITE);
				holder.channelNameText.setTextColor(Color.BLACK);
				holder.timeLayout.setBackgroundResource(R.drawable.shape_corner_red);
				holder.nowImage.setBackgroundResource(R.drawable.icon_play);

				// The live string is stored as the row tag; ChannelPlayClickListener compares the
				// tag with it to start live play.
				holder.itemLayout.setTag(context.getString(R.string.live));
				holder.playText.setText(context.getString(R.string.live));
				holder.playText.setTextColor(context.getResources().getColor(R.color.red));
				holder.playText.setTag("ok");
			} else {

				if (position > selectedIndex) {
					int color = context.getResources().getColor(R.color.gray_3);
					applyItemStyle(holder, color);
					holder.itemLayout.setTag(null);
					holder.playText.setTag(null);
					holder.playText.setText(null);
				} else {
					int color = context.getResources().getColor(R.color.black_1);
					applyItemStyle(holder, color);
					holder.itemLayout.setTag(context.getString(R.string.backplay));
					holder.playText.setText(context.getString(R.string.backplay));
					holder.playText.setTag("ok");
					holder.playText.setTextColor(color);
				}
			}

		} else {
			// 非当天
			String todayDate = FormatUtil.formatDate("yyyyMMdd");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

			String itemdate = "0";
			try {
				// Converts yyyy-MM-dd to yyyyMMdd so both dates can be compared as ints;
				// fixed-width fields keep numeric order equal to date order. If parsing fails,
				// itemdate stays "0", which is below today and so styles the page as playback.
				itemdate = dateFormat.format(sdf.parse(pagerItemDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			int olditemdate = Integer.parseInt(itemdate);
			int newtoDate = Integer.parseInt(todayDate);
			// 当前item的时间小于当前的时间，则是回看，反之非当前item默认是不可点击的
			if (olditemdate < newtoDate) {
				int color = context.getResources().getColor(R.color.black_1);
				applyItemStyle(holder, color);
				holder.itemLayout.setTag("ok");
				holder.playText.setText(context.getString(R.string.backplay));
				holder.playText.setTag("ok");
				holder.playText.setTextColor(color);
			} else {
				int color = context.getResources().getColor(R.color.gray_3);
				applyItemStyle(holder, color);
				holder.itemLayout.setTag(null);
				holder.playText.setTag(null);
				holder.playText.setText(null);
			}
		}

		holder.timeText.setText(item.epgTime);
		holder.channelNameText.setText(item.epgName);
		holder.itemLayout.setBackgroundResource(R.drawable.listview_selector);
		// Listeners are rebuilt on every bind so a recycled row carries the current item and
		// position.
		holder.itemLayout.setOnClickListener(new ChannelPlayClickListener(this, item, position));
		holder.playText.setOnClickListener(new ChannelTextClickListener(this, item, position));
		return v;
	}

	/**
	 * Shared styling for every row that is not live: the given colour on time and name, no
	 * background behind the time, and the icon_time image.
	 */
	private static void applyItemStyle(ItemHolder holder, int color) {
		holder.timeText.setTextColor(color);
		holder.channelNameText.setTextColor(color);
		holder.timeLayout.setBackgroundResource(0);
		holder.nowImage.setBackgroundResource(R.drawable.icon_time);
	}

	final class ItemHolder {
		LinearLayout itemLayout;
		LinearLayout timeLayout;
		TextView playText;
		TextView timeText;
		ImageView nowImage;
		TextView channelNameText;
	}

}
