/*
 * Shows the user's saved bus stations and lines in two collapsible lists inside a pull-to-refresh
 * scroll view. The saved items reload on every onResume and on pull-to-refresh through a signed
 * GET, and CollectLoadCallback fills the adapters' public lists. Row taps, delete buttons and
 * touch handling live in separate listener and handler classes. Those classes reach this
 * activity's private state through the static getters and setters: touch coordinates, the selected
 * text view, the slide animations and the adapters. initListener creates the adapters and
 * animations that those helpers use.
 */
package com.cn.selnevan.fragment.user;

import app.ui.BaseBusAdapter;
import app.ui.ApiConfig;
import app.ui.CollectHandler;
import app.ui.CollectLoadCallback;
import app.ui.CollectRefreshListener;
import app.ui.CollectTouchListener;
import app.ui.FormRequest;
import app.ui.LineCollectClickListener;
import app.ui.LineDeleteClickListener;
import app.ui.StationCollectClickListener;
import app.ui.StationDeleteClickListener;
import app.ui.BondsService;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.view.MyListView;
import com.cn.selnevan.view.MyProgressBar;
import com.cn.selnevan.view.MyTopBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class MyCollectActivity extends BaseActivity {
	
	private MyTopBar topBar;
	private PullToRefreshScrollView refreshScrollView;
	
	private ImageView stationArrow, lineArrow;
	private MyListView stationListView, lineListView;
	private StationCollectAdapter stationAdapter;
	private LineCollectAdapter lineAdapter;
	public MyProgressBar progressBar;
	
	public static PullToRefreshScrollView getRefreshScrollView(
			MyCollectActivity myCollectActivity) {
		return myCollectActivity.refreshScrollView;
	}

	public static ImageView getStationArrow(MyCollectActivity myCollectActivity) {
		return myCollectActivity.stationArrow;
	}

	public static ImageView getLineArrow(MyCollectActivity myCollectActivity) {
		return myCollectActivity.lineArrow;
	}

	public static MyListView getStationListView(
			MyCollectActivity myCollectActivity) {
		return myCollectActivity.stationListView;
	}

	public static MyListView getLineListView(MyCollectActivity myCollectActivity) {
		return myCollectActivity.lineListView;
	}

	public static StationCollectAdapter getStationAdapter(
			MyCollectActivity myCollectActivity) {
		return myCollectActivity.stationAdapter;
	}

	public static LineCollectAdapter getLineAdapter(
			MyCollectActivity myCollectActivity) {
		return myCollectActivity.lineAdapter;
	}

	public static MyProgressBar getProgressBar(MyCollectActivity myCollectActivity) {
		return myCollectActivity.progressBar;
	}

	/**
	 * The slide animations are loaded in initListener, so these getters return null until it has
	 * run.
	 */
	public static Animation getSlideOutAnimation(MyCollectActivity activity) {
		return activity.slideOutAnimation;
	}

	public static Animation getSlideInAnimation(MyCollectActivity activity) {
		return activity.slideInAnimation;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mycollect_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		topBar = (MyTopBar) findViewById(R.id.topbar);
		topBar.setContentTitle(R.string.collect);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.refresh_scrollview);
		stationArrow = (ImageView) findViewById(R.id.station_arrow);
		lineArrow = (ImageView) findViewById(R.id.line_arrow);
		stationListView = (MyListView) findViewById(R.id.collect_station_listview);
		// List dividers are set to zero height. Each row draws its own line_view divider instead
		// and hides it on the last row.
		stationListView.setDividerHeight(0);
		lineListView = (MyListView) findViewById(R.id.collect_line_listview);
		lineListView.setDividerHeight(0);
		progressBar = (MyProgressBar) findViewById(R.id.progress_layout);
		this.progressBar.setMessage(R.string.load_collect);
	}

	@Override
	protected final void initData() {
		// Only a pull from the top triggers a refresh, which is handled by CollectRefreshListener.
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new CollectRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		// Reports action code 5 to BondsService when the screen is set up.
		BondsService.InstanceHolder.getInstance().reportAction(this, 5);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_slide_in);
		slideOutAnimation = AnimationUtils.loadAnimation(
				this, R.anim.right_slide_out_2);
		// The adapters start with null lists, so both counts stay 0 until the load callback
		// assigns the lists.
		stationAdapter = new StationCollectAdapter();
		stationListView.setAdapter(stationAdapter);
		lineAdapter = new LineCollectAdapter();
		lineListView.setAdapter(lineAdapter);
		// The loading state is turned on here, but the first load starts in onResume, which
		// Android calls after onCreate.
		this.setLoadingState(true);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume also refreshes the lists after the user returns from another
		// screen.
		this.loadCollects();
		super.onResume();
	}

	public static void refresh(MyCollectActivity activity) {
		activity.loadCollects();
	}
	
	private void loadCollects() {
		// Both the signed value and the uid query parameter come from MyApplication helpers keyed
		// by "uid". The query parameter is appended directly to the collect list URL.
		String[] params = new String[] {MyApplication.appendUserId("uid")};
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(ApiConfig.collectListUrl)
			.append(MyApplication.buildUserParam("uid", "?"));
		// Unlike the address screens, this FormRequest is built without an activity.
		new FormRequest().getSigned(params, urlBuilder.toString(), new CollectLoadCallback(this));
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch(view.getId()) {
		// Each header toggles its list based on isShown and swaps the fold or unfold arrow.
		// isShown is also false when an ancestor view is hidden, and in that case the tap shows
		// the list.
		case R.id.station_collect:
			if(this.stationListView.isShown()) {
				this.stationListView.setVisibility(View.GONE);
				this.stationArrow.setBackgroundResource(R.drawable.icon_fold1);
			}else {
				this.stationListView.setVisibility(View.VISIBLE);
				this.stationArrow.setBackgroundResource(R.drawable.icon_unfold1);
			}
			break;
		case R.id.line_collect:
			if(this.lineListView.isShown()) {
				this.lineListView.setVisibility(View.GONE);
				this.lineArrow.setBackgroundResource(R.drawable.icon_fold1);
			}else {
				this.lineListView.setVisibility(View.VISIBLE);
				this.lineArrow.setBackgroundResource(R.drawable.icon_unfold1);
			}
			break;
		default:
			break;
		}
		// Every path reaches super.onClick after the local cases, so the base class still handles
		// every click.
		super.onClick(view);
	}
	
	/**
	 * These fields are reached only through the static setters and getters below; no method of
	 * this class reads them directly.
	 */
	private float touchStartX, touchStartY, touchEndX;
	private TextView selectedTextView;
	private Animation slideInAnimation, slideOutAnimation;
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so the handler and
	 * touch listener already exist when rows are bound. Both receive this activity.
	 */
	public Handler handler = new CollectHandler(this);
	private View.OnTouchListener touchListener = new CollectTouchListener(this);

	public static Handler getHandler(MyCollectActivity myCollectActivity) {
		return myCollectActivity.handler;
	}

	public static void setTouchStartX(MyCollectActivity activity,
			float touchStartX) {
		activity.touchStartX = touchStartX;
	}

	public static void setTouchStartY(MyCollectActivity activity,
			float touchStartY) {
		activity.touchStartY = touchStartY;
	}

	public static float getTouchStartY(MyCollectActivity activity) {
		return activity.touchStartY;
	}

	public static void setTouchEndX(MyCollectActivity activity, float x) {
		activity.touchEndX = x;
	}

	public static float getTouchEndX(MyCollectActivity activity) {
		return activity.touchEndX;
	}

	public static float getTouchStartX(MyCollectActivity activity) {
		return activity.touchStartX;
	}
	
	public static void setSelectedTextView(MyCollectActivity activity,
			TextView selectedTextView) {
		activity.selectedTextView = selectedTextView;
	}

	public static TextView getSelectedTextView(MyCollectActivity activity) {
		return activity.selectedTextView;
	}
	
	public final class StationCollectAdapter extends BaseBusAdapter {
		public List<BusStationBean> stations;
		
		StationCollectAdapter() {}
		
		@Override
		public final int getCount() {
			// A null list counts as empty, so the list view does not ask for rows before the load
			// assigns the stations.
			return this.stations == null ? 0 : this.stations.size();
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A recycled row reuses the holder stored in its tag. A new row inflates
			// station_collect_item and caches its views in a new holder.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.station_collect_item, null);
				holder.stationNameText = (TextView) convertView.findViewById(R.id.stationname_textview);
				holder.passLineText = (TextView) convertView.findViewById(R.id.pass_line_textview);
				holder.divider = convertView.findViewById(R.id.line_view);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
				holder.deleteText = (TextView) convertView.findViewById(R.id.delete_tetview);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The last row hides its divider with INVISIBLE, which keeps its height equal to the
			// other rows. With 3 stations, position 2 hides it.
			if(position == stations.size() - 1) {
				holder.divider.setVisibility(View.INVISIBLE);
			}else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			BusStationBean station = this.stations.get(position);
			holder.stationNameText.setText(station.stationName3);
			holder.passLineText.setText(station.stationId2);
			// Listeners are created again on each bind so a recycled row acts on its current
			// station. All rows share the single touch listener.
			convertView.setOnClickListener(new StationCollectClickListener(this, station));
			
			holder.deleteText.setOnClickListener(new StationDeleteClickListener(this, station));
			convertView.setOnTouchListener(MyCollectActivity.this.touchListener);
			return convertView;
		}
		
		public MyCollectActivity getOuterActivity() {
			return MyCollectActivity.this;
		}
	}
	
	public final class LineCollectAdapter extends BaseBusAdapter {
		public List<BusLinesBean> lines;
		
		LineCollectAdapter() {}
		
		@Override
		public final int getCount() {
			return this.lines == null ? 0 : this.lines.size();
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if(convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MyCollectActivity.this).inflate(R.layout.line_collect_item, null);
				holder.lineNameText = (TextView) convertView.findViewById(R.id.linename_textview);
				holder.lineSuffixText = (TextView) convertView.findViewById(R.id.linename_suffix_textview);
				holder.lineToText = (TextView) convertView.findViewById(R.id.lineto_textview);
				holder.stationNameText = (TextView) convertView.findViewById(R.id.stationname_textview);
				holder.divider = convertView.findViewById(R.id.line_view);
				holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
				holder.deleteText = (TextView) convertView.findViewById(R.id.delete_tetview);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Same last-row rule as the station list: only position lines.size() - 1 hides its
			// divider.
			if(position == lines.size() - 1) {
				holder.divider.setVisibility(View.INVISIBLE);
			}else {
				holder.divider.setVisibility(View.VISIBLE);
			}
			final BusLinesBean lineObj = this.lines.get(position);
			
			holder.stationNameText.setText(lineObj.stationName);
			// Start and end stations are looked up by line code and direction. With no match the
			// text is cleared, so a recycled row does not keep the previous line's stations.
			LineBean line = MyApplication.locationHelper.findLine(lineObj.lineCode, lineObj.direction);
			if(line != null) {
				holder.lineToText.setText(line.startStation + "--" + line.endStation);
			}else {
				holder.lineToText.setText(null);
			}
			String lineStr = lineObj.getLineId(), lineId = null, strSuffix = null;
			if(lineStr != null) {
				// Split the line name into its number and its "road"/"line" suffix
				final int roadIndex = lineStr.lastIndexOf(MyCollectActivity.this.getString(R.string.road)),
						xianIndex = lineStr.lastIndexOf(MyCollectActivity.this.getString(R.string.line));
				// lastIndexOf finds the last occurrence, and the road suffix wins when both
				// suffixes appear. With road text R, "12R" gives "12" and "R", and "12" alone also
				// gets R as its suffix. A null lineStr leaves both texts null.
				if(-1 != roadIndex) {
					lineId = lineStr.substring(0, roadIndex);
					strSuffix = lineStr.substring(roadIndex, lineStr.length());
				}else if(-1 != xianIndex) {
					lineId = lineStr.substring(0, xianIndex);
					strSuffix = lineStr.substring(xianIndex, lineStr.length());
				}else {
					lineId = lineStr;
					strSuffix = MyCollectActivity.this.getString(R.string.road);
				}
			}
			holder.lineNameText.setText(lineId);
			holder.lineSuffixText.setText(strSuffix);
			// The click listener receives the looked-up line, which may be null.
			convertView.setOnClickListener(new LineCollectClickListener(this, lineObj, line));
			holder.deleteText.setOnClickListener(new LineDeleteClickListener(this, lineObj));
			convertView.setOnTouchListener(MyCollectActivity.this.touchListener);
			return convertView;
		}
		
		public MyCollectActivity getOuterActivity() {
			return MyCollectActivity.this;
		}
	}
	
	/**
	 * One holder class serves both adapters, and each fills only the fields its layout has:
	 * passLineText only for stations, lineNameText, lineSuffixText and lineToText only for lines.
	 */
	public final class ViewHolder {
		TextView stationNameText, passLineText;
		TextView lineNameText, lineSuffixText, lineToText;
		View divider;
		public LinearLayout itemLayout;
		public TextView deleteText;
		
		ViewHolder() {}
	}
}
