/*
 * Shows bus transfer plans as an expandable list. Each BusPath is a group headed by its plan
 * number, highlighted line names, duration, walking distance and station count, and its children
 * are its steps, each either a walk or a bus ride. getGroupCount rebuilds the groupInfos cache
 * from busPaths on every call, and getChildrenCount, getGroupView and getChildView read only that
 * cache, so they depend on getGroupCount having run since busPaths was last set. selectedGroup
 * marks the expanded plan.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.ScaleXSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.cn.selnevan.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 显示换乘结果的适配器
 */
@SuppressLint("UseSparseArrays")
public final class TransLineAdapter extends BaseExpandableListAdapter {

	private Context context;
	public List<BusPath> busPaths;
	/**
	 * Position of the expanded group; -1 means none.
	 */
	public int selectedGroup = -1;
	/**
	 * Per-group cache keyed by group position; entries are overwritten, not removed, when busPaths
	 * changes.
	 */
	private Map<Integer, RouteInfo> groupInfos = new HashMap<Integer, RouteInfo>();

	public TransLineAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getGroupCount() {
		if (busPaths != null) {
			int size = busPaths.size();
			for (int i = 0; i < size; i++) {
				// Children in step order: a StepItem for each walk and a RouteBusLineItem for each
				// ride; getChildView tells them apart by type.
				List<Object> objects = new ArrayList<Object>();

				BusPath bp = busPaths.get(i);
				RouteInfo routeInfo = new RouteInfo();
				routeInfo.walkDistance = bp.getWalkDistance();
				routeInfo.durationSeconds = bp.getDuration();

				List<BusStep> busSteps = bp.getSteps();
				int stepSize = busSteps.size();
				String content = "";
				int stationCount = 0;
				for (int j = 0; j < stepSize; j++) {
					BusStep busStep = busSteps.get(j);
					RouteBusWalkItem walkItem = busStep.getWalk();
					// The StepItem is added as soon as the walk is seen but named afterwards. The
					// ride in the same step supplies its departure station, so the walk reads as
					// walking to where the bus is boarded; a step with no ride names it "终点".
					StepItem item = new StepItem();
					if (walkItem != null) {
						item.walkItem = walkItem;
						objects.add(item);
					}

					RouteBusLineItem busLine = busStep.getBusLine();
					if (busLine != null) {
						item.stepName = busLine.getDepartureBusStation().getBusStationName();
						String lineName = busLine.getBusLineName();
						// Cuts the name at its first "(", so "5路(A-B)" becomes "5路".
						if (lineName != null && lineName.indexOf("(") >= 0) {
							lineName = lineName.substring(0, lineName.indexOf("("));
						}
						content += lineName + " ";
						// Each ride counts its passed stations plus one, so rides passing 3 and 4
						// stations give 4 + 5 = 9.
						stationCount += busLine.getPassStationNum() + 1;
						objects.add(busLine);
					} else {
						item.stepName = "终点";
					}
				}
				// Drops the trailing space left by the joining above, so "5路 12路 " becomes "5路
				// 12路"; a plan with no ride stays empty.
				routeInfo.description = content.length() > 0 ? content.substring(0, content.length() - 1) : content;
				routeInfo.stationCount = stationCount;
				routeInfo.steps = objects;

				groupInfos.put(i, routeInfo);
			}
			return size;
		} else {
			return 0;
		}
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Throws NullPointerException if getGroupCount has not cached this group.
		return groupInfos.get(groupPosition).steps.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		// getGroupView and getChildView read groupInfos by position, so no group or child objects
		// or ids are provided.
		return null;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.transline_group_item, null);
			holder.caseNumText = (TextView) convertView.findViewById(R.id.transcase_num_textview);
			holder.descText = (TextView) convertView.findViewById(R.id.trans_desc_textview);
			holder.lineContentText = (TextView) convertView.findViewById(R.id.trans_line_content);
			holder.foldImage = (ImageView) convertView.findViewById(R.id.fold_imageview);
			holder.groupBottomImage = (ImageView) convertView.findViewById(R.id.group_bottom);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}

		if (-1 == selectedGroup && groupPosition == 0) {
			holder.foldImage.setBackgroundResource(R.drawable.icon_fold);
		}

		// The expanded group shows icon_fold and hides its bottom image; every other group shows
		// icon_unfold with the image visible.
		if (groupPosition == selectedGroup) {
			holder.foldImage.setBackgroundResource(R.drawable.icon_fold);
			holder.groupBottomImage.setVisibility(View.GONE);
		} else {
			holder.foldImage.setBackgroundResource(R.drawable.icon_unfold);
			holder.groupBottomImage.setVisibility(View.VISIBLE);
		}

		holder.caseNumText.setText(context.getString(R.string.case_preffix) + (groupPosition + 1));

		RouteInfo routeInfo = groupInfos.get(groupPosition);
		highlightRouteText(holder.lineContentText, routeInfo.description);

		// 4500 s gives hour 1 and minute 15, so the text is "约1小时15分钟". 1900 s gives minute 31,
		// which is over 30 and is shown as 32. Zero seconds, or fewer than 60, leaves just "约". l
		// always equals minute, since minute is already below 60.
		long seconds = routeInfo.durationSeconds;
		String desc = "约";
		long hour = seconds / 3600;
		long minute = seconds % 3600 / 60;
		long l = minute % 60;
		if (hour > 0)// 若大于一小时
			desc += hour + "小时";
		if (l > 30)// 若分钟大于半小时
			desc += (minute + 1) + "分钟";
		else if (minute > 0)// 不超过半小时则按实际分钟数
			desc += minute + "分钟";
		// Followed by the walking distance in metres and the station count worked out in
		// getGroupCount.
		holder.descText.setText(desc + "，共步行" + routeInfo.walkDistance + "米，共" + routeInfo.stationCount + "站");

		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.transline_child_item, null);
			holder.stepStyleImage = (ImageView) convertView.findViewById(R.id.step_style_imageview);
			holder.itemBottomImage = (ImageView) convertView.findViewById(R.id.item_bottom);
			holder.stepText = (TextView) convertView.findViewById(R.id.step_textview);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distance_textview);
			holder.childContent = (LinearLayout) convertView.findViewById(R.id.child_content);
			holder.startContent = (LinearLayout) convertView.findViewById(R.id.start_content);
			holder.endContent = (LinearLayout) convertView.findViewById(R.id.end_content);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// The start block shows only above the first step, and the end block and bottom image only
		// below the last step.
		if (childPosition == 0) {
			holder.startContent.setVisibility(View.VISIBLE);
		} else {
			holder.startContent.setVisibility(View.GONE);
		}

		if (isLastChild) {
			holder.endContent.setVisibility(View.VISIBLE);
			holder.itemBottomImage.setVisibility(View.VISIBLE);
		} else {
			holder.endContent.setVisibility(View.GONE);
			holder.itemBottomImage.setVisibility(View.GONE);
		}

		// TextView runs a marquee ellipsis only while selected, so this keeps long step text
		// scrolling if the layout sets that ellipsis.
		holder.stepText.setSelected(true);
		RouteInfo routeInfo = groupInfos.get(groupPosition);
		Object object = routeInfo.steps.get(childPosition);
		// A walk step shows "步行至" with the name set in getGroupCount and the walk distance in
		// metres.
		if (object instanceof StepItem) {
			holder.stepStyleImage.setBackgroundResource(R.drawable.icon_walk);
			StepItem stepItem = (StepItem) object;
			RouteBusWalkItem walkItem = stepItem.walkItem;
			holder.stepText.setText("步行至" + stepItem.stepName);
			holder.distanceText.setText(walkItem.getDistance() + "米");
		} else if (object instanceof RouteBusLineItem) {
			String text;
			// The first ride of the plan gets "乘坐" and the bus icon, later ones "换乘" and the change icon.
			int busCount = 0;
			// Counts rides among the earlier children, scanning from the start each time the view
			// is bound.
			for (int i = 0; i < childPosition; i++) {
				busCount += routeInfo.steps.get(i) instanceof RouteBusLineItem ? 1 : 0;
			}
			if (busCount <= 0) {
				text = "乘坐";
				holder.stepStyleImage.setBackgroundResource(R.drawable.icon_bus);
			} else {
				text = "换乘";
				holder.stepStyleImage.setBackgroundResource(R.drawable.icon_change);
			}
			RouteBusLineItem busLine = (RouteBusLineItem) object;
			holder.stepText.setText(text + busLine.getBusLineName());
			// Shows how many stations are passed and the arrival station to get off at.
			holder.distanceText.setText("经过" + busLine.getPassStationNum() + "站，在" + busLine.getArrivalBusStation().getBusStationName() + "下车");
		}

		return convertView;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	// 通过颜色与图标标注换乘线路名的显示效果
	private void highlightRouteText(TextView text, String routeName) {
		// 字符串拆分
		String[] strings = routeName.split("");
		List<String> stringsList = new ArrayList<String>(Arrays.asList(strings));
		// Keeps one leading empty entry so that entry i stands for character i - 1.
		if (stringsList.isEmpty() || !stringsList.get(0).isEmpty()) {
			stringsList.add(0, "");
		}
		SpannableString spannRouteName = new SpannableString(routeName);
		ColorStateList csl = null;
		// 从color资源中读取颜色
		XmlResourceParser parser = context.getResources().getXml(R.color.test_color);
		try {
			csl = ColorStateList.createFromXml(context.getResources(), parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		List<Integer> routes = new ArrayList<Integer>();
		List<Integer> blank = new ArrayList<Integer>();
		List<Integer> space = new ArrayList<Integer>();
		int size = stringsList.size();
		for (int i = 0; i < size; i++) {
			// Records list positions of 路 characters, of the first character of "空调" or "区间", and
			// of spaces. For "5路 12路" the list is ["", "5", "路", " ", "1", "2", "路"], giving
			// routes 2 and 6 and space 3.
			if ("路".equals(stringsList.get(i))) {
				routes.add(i);
			}

			if ("空".equals(stringsList.get(i))) {
				if (i + 1 < size) {
					if ("调".equals(stringsList.get(i + 1))) {
						blank.add(i);
					}
				}
			}

			if ("区".equals(stringsList.get(i))) {
				if (i + 1 < size) {
					if ("间".equals(stringsList.get(i + 1))) {
						blank.add(i);
					}
				}
			}

			if (" ".equals(stringsList.get(i))) {
				space.add(i);
			}
		}

		for (int i = 0; i < routes.size(); i++) {
			int index = routes.get(i);
			// List position index stands for character index - 1, so this span marks the 路 itself;
			// in the example that is characters 1 and 5.
			spannRouteName.setSpan(new ScaleXSpan(1), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 设置等宽字体与颜色
			spannRouteName.setSpan(new TextAppearanceSpan("monospace", Typeface.NORMAL, 30, csl, null), index - 1, index,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		for (int i = 0; i < blank.size(); i++) {
			int index = blank.get(i);
			// Spans from index - 1 to index + 1, covering both characters of "空调" or "区间".
			spannRouteName.setSpan(new ScaleXSpan(1), index - 1, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 设置等宽字体与颜色
			spannRouteName.setSpan(new TextAppearanceSpan("monospace", Typeface.NORMAL, 30, csl, null), index - 1, index + 1,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		for (int i = 0; i < space.size(); i++) {
			int index = space.get(i);
			// Bounds are set to the intrinsic size because an ImageSpan draws the drawable at its
			// bounds; each space character is replaced by the icon_to image.
			Drawable icon = context.getResources().getDrawable(R.drawable.icon_to);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(icon);
			spannRouteName.setSpan(span, index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		text.setText(spannRouteName);
	}

	final class GroupHolder {
		public TextView caseNumText;
		public TextView descText;
		public TextView lineContentText;
		public ImageView foldImage;
		public ImageView groupBottomImage;
	}

	final class ChildHolder {
		ImageView stepStyleImage;
		ImageView itemBottomImage;
		TextView stepText;
		TextView distanceText;
		LinearLayout childContent;
		LinearLayout startContent;
		LinearLayout endContent;
	}

	/**
	 * A walk step and the name of the place it leads to.
	 */
	final class StepItem {
		RouteBusWalkItem walkItem;
		String stepName;
	}

	/**
	 * Values computed once per plan in getGroupCount and read by the view methods.
	 */
	final class RouteInfo {
		List<Object> steps;
		String description;
		float walkDistance;
		int stationCount;
		long durationSeconds;
	}

}
