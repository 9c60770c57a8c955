/*
 * Expandable list of a bus line's stations, in which each group row is a station and each child
 * row is a real-time bus. Group 0 is a header whose content is hidden, so group n shows
 * stations[n-1] and the group count is stations.size() + 1. Child rows of group i, however, come
 * from realTime.busesByStop under stations[i].index, which leaves the last group without children.
 * The owner fills the public fields before the list is drawn, and ChildClickListener reads the
 * line fields and robInfos when a bus row is tapped. Station markers also read alarm state from
 * LocalService and UpBusAlarmService.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.RealTimeBean;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.UpBusAlarmService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public final class BusStationAdapter extends BaseExpandableListAdapter {

	/**
	 * Index into stations of the chosen station; the group that shows it is selectedPosition + 1.
	 */
	public int selectedPosition;
	public LayoutInflater inflater;
	public List<BusStationBean> stations;
	public RealTimeBean realTime;
	/**
	 * Direction of the line; -1, set in the constructor, means unset and turns off both alarm
	 * markers.
	 */
	public int updownType;
	public String lineName;
	public Context context;
	public String lineId;
	public String gold;
	public int score;
	public MyApplication app;
	/**
	 * Rob state keyed by a RealTimeBean's stationName; null means no rob data, and every bus row
	 * then shows the rob button.
	 */
	public Map<String, LineRobInfo> robInfos;

    public BusStationAdapter(Context context) {
		updownType = -1;
        score = -1;
        this.context = context;
        app = (MyApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
	public final int getGroupCount() {
        // With no stations there are no groups at all; otherwise there is one extra group for the
        // header at position 0.
        return stations != null ? stations.size() + 1 : 0;
    }
	
    @Override
	public final int getChildrenCount(int i) {
		// Returns zero children when realTime is missing, when i is the final group (i ==
		// stations.size(), which has no stations[i]), when there is no busesByStop map, or when
		// the station has no entry.
		if (realTime == null)
			return 0;
		if (i >= stations.size())
			return 0;
		if (realTime.busesByStop == null)
			return 0;
		List realtimebeans = (List)realTime.busesByStop.get(((BusStationBean)stations.get(i)).index);
		return realtimebeans != null ? realtimebeans.size() : 0;
    }

    @Override
	public final boolean areAllItemsEnabled() {
        return false;
    }

	@Override
	public final Object getGroup(int i) {
		return null;
	}

	@Override
	public final Object getChild(int i, int j) {
		return null;
	}

    /**
     * Items are not looked up by id or object: getGroup and getChild return null and every id is
     * 0, which matches hasStableIds returning false.
     */
    @Override
	public final long getGroupId(int i) {
        return 0L;
    }

    @Override
	public final long getChildId(int i, int j) {
        return 0L;
    }

    @Override
	public final boolean hasStableIds() {
        return false;
    }

    @Override
	public final View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		// Views are inflated once and their children cached in a holder kept in the tag, so
		// recycled rows reuse the lookups and every state set below must be reset on each bind.
		if (view == null) {
			groupViewHolder = new GroupViewHolder();
			view = inflater.inflate(R.layout.allpass_group_item, null);
			groupViewHolder.lineNameText = (TextView) view.findViewById(R.id.linename_textview);
			groupViewHolder.stationNameText = (TextView) view.findViewById(R.id.stationname_textview);
			groupViewHolder.stationLayout = (LinearLayout) view.findViewById(R.id.station_layout);
			groupViewHolder.groupLayout = (LinearLayout) view.findViewById(R.id.group_layout);
			view.setTag(groupViewHolder);
		} else
			groupViewHolder = (GroupViewHolder) view.getTag();
		// With selectedPosition 4, groups 0 to 5 (group 5 shows stations[4]) are black on
		// listview_selector, and groups 6 and up are grey on listview_selector2.
		if (groupPosition > selectedPosition + 1) {
			view.setBackgroundResource(R.drawable.listview_selector2);
			groupViewHolder.lineNameText.setTextColor(context.getResources().getColor(R.color.gray_2));
			groupViewHolder.stationNameText.setTextColor(context.getResources().getColor(R.color.gray_2));
		}
		else {
			view.setBackgroundResource(R.drawable.listview_selector);
			groupViewHolder.lineNameText.setTextColor(Color.BLACK);
			groupViewHolder.stationNameText.setTextColor(Color.BLACK);
		}
		groupViewHolder.lineNameText.setVisibility(View.VISIBLE);
		if (groupPosition > 0) {
			BusStationBean busstationbean = stations.get(groupPosition - 1);
			// The first match wins. A down-bus alarm matching this line, direction and station
			// name comes first. Next is an up-bus alarm, matched by address2 against the alarm's
			// station id. Then comes the selected station in red, and otherwise green. The alarm
			// icons replace the number text.
			if (StringUtils.isValid(lineId) && -1 != updownType && lineId.equals(LocalService.currentLineId) && updownType == LocalService.direction && busstationbean.stationName3.equals(LocalService.stationName)) {
				groupViewHolder.stationLayout.setBackgroundResource(R.drawable.icon_downbusalarm_selected);
				groupViewHolder.lineNameText.setVisibility(View.GONE);
			} else if (StringUtils.isValid(lineId) && -1 != updownType && lineId.equals(UpBusAlarmService.currentLineId) && updownType == UpBusAlarmService.currentDirection && busstationbean.address2.equals(UpBusAlarmService.currentStationId)) {
				groupViewHolder.stationLayout.setBackgroundResource(R.drawable.icon_upbusalarm_select);
				groupViewHolder.lineNameText.setVisibility(View.GONE);
			} else if (selectedPosition == groupPosition - 1) {
				groupViewHolder.stationLayout.setBackgroundResource(R.drawable.icon_location02);
				groupViewHolder.lineNameText.setTextColor(context.getResources().getColor(R.color.red_2));
			} else {
				groupViewHolder.stationLayout.setBackgroundResource(R.drawable.icon_location01);
				groupViewHolder.lineNameText.setTextColor(context.getResources().getColor(R.color.green_2));
			}
			groupViewHolder.groupLayout.setVisibility(View.VISIBLE);
			// Numbers are padded to two digits: group 7 shows "07" and group 12 shows "12".
			String s = (new StringBuilder()).append(groupPosition).toString();
			if (groupPosition < 10)
				s = (new StringBuilder("0")).append(groupPosition).toString();
			groupViewHolder.lineNameText.setText(s);
			groupViewHolder.stationNameText.setText(busstationbean.stationName3);
		} else {
			groupViewHolder.groupLayout.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
		ChildViewHolder holder = null;
		if (view == null) {
			holder = new ChildViewHolder();
			view = inflater.inflate(R.layout.allpass_child_item, null);
			holder.distanceText = (TextView)view.findViewById(R.id.busdis_textview);
			holder.busIdText = (TextView)view.findViewById(R.id.bussid_textview);
			holder.background = (LinearLayout)view.findViewById(R.id.item_bg_layout);
			holder.lineImage = (ImageView)view.findViewById(R.id.line);
			holder.userNameText = (TextView)view.findViewById(R.id.username_tv);
			holder.robButton = view.findViewById(R.id.robaward_btn);
			view.setTag(holder);
		} else
			holder = (ChildViewHolder)view.getTag();
		holder.background.setBackgroundColor(context.getResources().getColor(R.color.white_3));
		List realtimebeans = (List)realTime.busesByStop.get(((BusStationBean)stations.get(i)).index);
		String s = ((BusStationBean)stations.get(i)).stationName3;
		int k = s.indexOf("(");
		if (-1 != k)
			s = s.substring(0, k);
		int l = s.indexOf("[");
		if (-1 != l)
			s.substring(0, l);
		if (realtimebeans == null)
			return view;
		RealTimeBean realtimebean = (RealTimeBean) realtimebeans.get(j);
		String s1 = realtimebean.plateNumber;
		if (s1 != null)
			s1 = AppUtils.formatDuration(s1);
		// Distance is rounded to one decimal with rounding mode 4, HALF_UP, so 1.25 becomes 1.3
		// and 1.24 becomes 1.2. The row text reads the maybe string, realtimebean.index, the unit,
		// the distance and speed_km, followed by the formatted plate number when present.
		BigDecimal bigdecimal = new BigDecimal(realtimebean.distance);
		String s2 = (new StringBuilder(String.valueOf(context.getString(R.string.maybe)))).append(realtimebean.index).append(context.getString(R.string.unit_c_m)).append("  ").append(bigdecimal.setScale(1, 4)).append(context.getString(R.string.speed_km)).append("  ").append(s1 != null ? (new StringBuilder("  ")).append(s1).toString() : "").toString();
		// A count other than 1 appends the line_offline text in red (#ff4444) through HTML.
		if (1 == realtimebean.count)
			holder.distanceText.setText(s2);
		else
			AppUtils.setHtmlTextLinkable(holder.distanceText, (new StringBuilder(String.valueOf(s2))).append(" ").append(AppUtils.wrapColorText(context.getString(R.string.line_offline), "#ff4444")).toString());
		// Bus ids appear only when a "showbusid" preference exists, whatever its value; direction
		// follows the carno label when it is valid.
		if (MyApplication.getPreference(context, "showbusid", null) != null) {
			holder.busIdText.setVisibility(View.VISIBLE);
			String s3 = realtimebean.direction;
			if (StringUtils.isValid(s3))
				holder.busIdText.setText((new StringBuilder("id:")).append(realtimebean.stationName).append(" ").append(context.getString(R.string.carno)).append(s3).toString());
			else
				holder.busIdText.setText((new StringBuilder("id:")).append(realtimebean.stationName).toString());
		} else {
			holder.busIdText.setVisibility(View.GONE);
		}
		// Without rob data the rob button shows, and the name is cleared and made INVISIBLE, so it
		// keeps its space in the layout.
		if (robInfos == null) 
		{
			holder.robButton.setVisibility(View.VISIBLE);
			holder.userNameText.setText(null);
			holder.userNameText.setVisibility(View.INVISIBLE);
		} 
		else {
			LineRobInfo linerobinfo = (LineRobInfo) robInfos.get(realtimebean.stationName);
			if (linerobinfo != null) {
				int i1;
				// Status 0 shows the name after the line_username label; any other status hides it
				// with 4 (View.INVISIBLE) and clears the text.
				if (linerobinfo.status == 0)
					i1 = 0;
				else
					i1 = 4;
				holder.userNameText.setVisibility(i1);
				String s4 = null;
				if (linerobinfo.status == 0)
					s4 = (new StringBuilder(String.valueOf(context.getString(R.string.line_username)))).append(linerobinfo.name).toString();
				holder.userNameText.setText(s4);
			} 
			else 
			{
				holder.robButton.setVisibility(View.VISIBLE);
				holder.userNameText.setText(null);
				holder.userNameText.setVisibility(View.INVISIBLE);
			}
		}
		// A new listener on each bind carries this row's bean, so a recycled view opens the bus it
		// now shows.
		view.setOnClickListener(new ChildClickListener(this, realtimebean));
		return view;
	}

    @Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    final class GroupViewHolder {
		TextView lineNameText;
		TextView stationNameText;
		LinearLayout stationLayout;
		LinearLayout groupLayout;
    }

	final class ChildViewHolder {
		TextView distanceText;
		TextView busIdText;
		LinearLayout background;
		ImageView lineImage;
		TextView userNameText;
		View robButton;
	}
}
