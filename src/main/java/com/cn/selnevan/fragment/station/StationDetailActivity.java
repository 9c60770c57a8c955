/*
 * Shows a bus station's detail screen from the BusStationBean passed in the "data" extra. initData
 * records the station in the local station_history table and builds the waiting-people and shops
 * panel through an AvatarResources helper. It fills a grid of passing lines from the application's
 * local lookup and sends signed requests for waiting people and station info, whose callbacks
 * receive this activity or the helper. uiHandler is created in the constructor and shared with the
 * helper. onResume and onPause start and stop the helper's delayed refresh task as a pair.
 */
package com.cn.selnevan.fragment.station;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.AdBannerView;
import app.ui.AdManager;
import app.ui.AdManager2;
import app.ui.ApiUrls;
import app.ui.AvatarResources;
import app.ui.CollectCallback;
import app.ui.CollectService;
import app.ui.DataDbHelper;
import app.ui.LineGridAdapter;
import app.ui.LineNameComparator;
import app.ui.StationMorePopup;
import app.ui.SegmentChangeListener;
import app.ui.FormRequest;
import app.ui.StationDetailHandler;
import app.ui.StationInfoCallback;
import app.ui.StationMoreClickListener;
import app.ui.StationPagerListener;
import app.ui.WaitDataCallback;
import app.ui.AppUtils;
import app.ui.DeviceInfo;
import app.ui.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.cn.selnevan.fragment.station.fragment.ShopsFragment;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.view.MyGridView;
import com.cn.selnevan.view.MyLayout;
import com.cn.selnevan.view.segmentcontrol.SegmentControl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * initViews, bindListeners and initData are overrides with no call shown in this class. They all
 * rely on views from stationdetail_layout, which onCreate sets before calling super.onCreate.
 */
public class StationDetailActivity extends BaseFragmentActivity {
	/**
	 * Created in the constructor, so it exists before any lifecycle method runs. initData hands it
	 * to the waiting-people helper.
	 */
	private Handler uiHandler;
	public StationMorePopup morePopup;
	public AdBannerView stationDataStore;
	private LinearLayout dotLayout;
	private ViewPager adViewPager;
	private RelativeLayout jdAdLayout;
	public AdManager2 resourceReleaser;
	private ImageView favImageView;
	private View moreWaitImage;
	private BusStationBean station;

	private StatelistLinearlayout favLayout;
	private StatelistLinearlayout allLineLayout;
	private StatelistLinearlayout moreLayout;
	private MyLayout adLayout;
	private TextView titleTextView;
	private MyGridView passLineGrid;
	private LineGridAdapter passLineAdapter;
	private TextView emptyText;
	private String[] lineNames;
	private View otherContentView;
	private TextView stlteFlagView;
	private TextView firstInfoText;
	private TextView secondInfoText;
	private AvatarResources waitHelper;
	/**
	 * Stays true until the end of the first onResume, so the refresh task is only re-posted on
	 * later resumes.
	 */
	private boolean isFirstResume = true;

	/**
	 * These static accessors give code outside the class read access to private views and data.
	 * They return whatever the field holds at that moment, which is null before initViews or
	 * initData has set it.
	 */
	public static ImageView getFavImageView(StationDetailActivity st) {
		return st.favImageView;
	}

	public static ViewPager getAdViewPager(StationDetailActivity st) {
		return st.adViewPager;
	}

	public static RelativeLayout getJdAdLayout(StationDetailActivity st) {
		return st.jdAdLayout;
	}

	public static LinearLayout getDotLayout(StationDetailActivity st) {
		return st.dotLayout;
	}

	public static TextView getStlteFlagView(StationDetailActivity st) {
		return st.stlteFlagView;
	}

	public static TextView getFirstInfoText(StationDetailActivity st) {
		return st.firstInfoText;
	}

	public static TextView getSecondInfoText(StationDetailActivity st) {
		return st.secondInfoText;
	}

	public static LineGridAdapter getPassLineAdapter(StationDetailActivity st) {
		return st.passLineAdapter;
	}

	public static BusStationBean getStation(StationDetailActivity st) {
		return st.station;
	}

	public static String[] getLineNames(StationDetailActivity st) {
		return st.lineNames;
	}

	public static AvatarResources getWaitHelper(StationDetailActivity st) {
		return st.waitHelper;
	}

	public StationDetailActivity() {
		super();
		this.uiHandler = new StationDetailHandler(this);
	}

	@Override
	protected void onCreate(Bundle arg0){
		// The layout is attached before super.onCreate so that findViewById in initViews has views
		// to find.
		this.setContentView(R.layout.stationdetail_layout);
		super.onCreate(arg0);

		AdManager.Holder.getInstance();
		AdManager.reportUserLocation();
	}
	
	@Override
	protected final void initViews() {
		this.allLineLayout = (StatelistLinearlayout) findViewById(R.id.allline_layout);
		this.allLineLayout
				.setNormalShape(Color.WHITE, 0.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.bgcolor), 0.0F, 0, 0)
				.applyStateList();

		this.favLayout = (StatelistLinearlayout) findViewById(R.id.fav_layout);
		this.favLayout
				.setNormalShape(Color.WHITE, 0.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.bgcolor), 0.0F, 0, 0)
				.applyStateList();
		this.favImageView = (ImageView) findViewById(R.id.fav_imageview);
		this.titleTextView = (TextView) findViewById(R.id.content_title_textview);
		this.adLayout = (MyLayout) findViewById(R.id.ad_layout);
		this.adViewPager = (ViewPager) findViewById(R.id.add_viewpaer);
		this.jdAdLayout = (RelativeLayout) findViewById(R.id.jdad_layout);
		// The pager is tagged and then handed to adLayout, so the custom layout refers to this
		// same pager instance.
		this.adViewPager.setTag("3");
		this.adLayout.viewPager = this.adViewPager;
		this.dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
		this.passLineGrid = (MyGridView) findViewById(R.id.passline_gridviw);
		this.emptyText = (TextView) findViewById(R.id.empty_textview);

		this.otherContentView = findViewById(R.id.station_othercontent);
		this.firstInfoText = (TextView) findViewById(R.id.tv1);
		this.secondInfoText = (TextView) findViewById(R.id.tv2);
		this.stlteFlagView = (TextView) findViewById(R.id.stlte_flag);
		this.moreWaitImage = findViewById(R.id.morewait_imageview);
		
		this.moreLayout = (StatelistLinearlayout) findViewById(R.id.more);
	}

	@Override
	protected final void bindListeners() {
		this.moreLayout.setOnClickListener(this);
		this.moreWaitImage.setOnClickListener(this);

		this.adViewPager
				.setOnPageChangeListener(new StationPagerListener(this));
	}

	@Override
	protected final void initData() {
		this.adLayout.setVisibility(View.VISIBLE);
		// Every later step dereferences this station, so the starting intent must carry a
		// BusStationBean under "data".
		this.station = (BusStationBean) getIntent().getSerializableExtra("data");

		// Record the station in the history table unless it is already there
		DataDbHelper dbHelper = MyApplication.dbHelper;
		BusStationBean historyStation = this.station;
		SQLiteDatabase historyDb = dbHelper.db;
		// The lookup is by station id, with address2 turned into a string. For example, address2
		// "123" is bound as "123".
		Cursor cursor = historyDb.rawQuery(
				"select F_STATIO_NAME from station_history where F_STATION_ID=?",
				new String[] { String.valueOf(historyStation.address2) });
		// A null cursor or an empty result means the station is not yet in history, so one row is
		// inserted. The values are positional and must follow the table's column order: id, name,
		// longitude, latitude, city code.
		if (cursor == null || !cursor.moveToNext()) {
			historyDb.execSQL("insert into station_history values(?,?,?,?,?)",
					new Object[] { String.valueOf(historyStation.address2),
							String.valueOf(historyStation.stationName3),
							String.valueOf(historyStation.longitude),
							String.valueOf(historyStation.latitude),
							String.valueOf(historyStation.cityCode) });
		}

		// The helper is only created if it does not exist yet, so a repeated initData keeps the
		// existing helper and its state.
		if (this.waitHelper == null)
			this.waitHelper = new AvatarResources(this.station);

		// Set up the waiting people / shops panel below the station info
		AvatarResources helper = this.waitHelper;
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		View contentView = this.otherContentView;
		Handler handler = this.uiHandler;
		helper.waitNumText = (TextView) AvatarResources.findView(contentView, R.id.waitnum_textview);
		// The memory cache size is limited to a third of the screen width in each dimension. For
		// example, a width of 1080 gives 360 by 360.
		int imageSize = DeviceInfo.screenWidth / 3;
		ImageLoaderConfiguration imageConfig = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(imageSize, imageSize).build();
		helper.imageLoader.init(imageConfig);
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		DisplayImageOptions.Builder defaultsBuilder = optionsBuilder.considerExifParams(true);
		defaultsBuilder.cacheOnDisk(true);
		helper.displayOptions = defaultsBuilder.build();
		helper.fragmentManager = supportFragmentManager;
		helper.resources = getResources();
		helper.context = this;
		helper.handler = handler;
		helper.segmentControl = (SegmentControl) AvatarResources.findView(contentView, R.id.title_control);
		ViewGroup.LayoutParams layoutParams = helper.segmentControl.getLayoutParams();
		layoutParams.height = AppUtils.dipToPx(this, 37.0F);
		helper.segmentControl.setLayoutParams(layoutParams);
		// The segment control's height is fixed at 37 dp, converted to pixels, before the change
		// listener is attached.
		helper.segmentControl.listener = new SegmentChangeListener(helper);
		TextView showMoreButton = (TextView) AvatarResources.findView(contentView, R.id.showmore_button);
		helper.passPeople = (LinearLayout) AvatarResources.findView(contentView, R.id.passpeople);
		helper.passPeopleLayout = (LinearLayout) AvatarResources.findView(contentView, R.id.passpeople_layout);
		helper.togetherWaitLayout = (LinearLayout) AvatarResources.findView(contentView, R.id.together_wait_layout);
		helper.passPeopleLine = (LinearLayout) AvatarResources.findView(contentView, R.id.passpeople_line);
		helper.view1 = AvatarResources.findView(contentView, R.id.view1);
		showMoreButton.setOnClickListener(helper.showMoreListener);
		// The shops fragment becomes the current page. It receives the station's coordinates and
		// uses address2 as its keyword before it replaces the othercontent container.
		helper.currentFragment = helper.shopsFragment = new ShopsFragment();
		helper.shopsFragment.longitude = helper.station.longitude;
		helper.shopsFragment.latitude = helper.station.latitude;
		helper.shopsFragment.keyword = helper.station.address2;
		Fragment shopsPage = helper.currentFragment;
		helper.fragmentManager.beginTransaction().replace(R.id.othercontent, shopsPage).commit();
		if (helper.station != null) {
			// The first signed argument joins the key and value with no separator. For address2
			// "123" it is "st_id123", and the URL ends with "?st_id=123".
			new FormRequest().getSigned(new String[] {
					"st_id" + helper.station.address2 },
					ApiUrls.waitPeopleUrl + "?st_id=" + helper.station.address2,
					new WaitDataCallback(helper));
		}
		
		this.titleTextView.setText(this.station.stationName3);
		this.titleTextView.setSelected(true);
		this.passLineAdapter = new LineGridAdapter(this);
		this.passLineAdapter.stationName = station.stationName3;
		StatService.onEvent(this, "station", station.stationName3);
		this.passLineGrid.setAdapter(this.passLineAdapter);
		
		this.setLoading(true);
		
		// The map is keyed by line name, and each key maps to that line's BusLinesBean entries for
		// this station name.
		HashMap<String, List<BusLinesBean>> localStationLineMap = MyApplication.locationHelper
		.getEncodedUserParam(this.station.stationName3);
		
		Set<String> linesSet = localStationLineMap.keySet();
		
		// When the map is empty, the grid and the empty-text view keep the visibility they already
		// have.
		if (!linesSet.isEmpty()) {
			passLineGrid.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);

			lineNames = new String[linesSet.size()];
			linesSet.toArray(lineNames);
			// The keys are copied to an array so they can be sorted with LineNameComparator. The
			// adapter then gets the sorted names together with the full map for looking up each
			// line's data.
			Arrays.sort(lineNames, new LineNameComparator());

			this.passLineAdapter.lineNames = lineNames;
			this.passLineAdapter.linesByName = localStationLineMap;
			this.passLineAdapter.notifyDataSetChanged();
		}
		
		// This request also carries the user id, both among the signed arguments and in the query
		// string through MyApplication's helpers.
		new FormRequest().getSigned(new String[] {
				"st_id" + this.station.address2,
				MyApplication.appendUserId("uid") }, ApiUrls.stationInfoUrl
				+ "?st_id=" + this.station.address2 + MyApplication.getUserParam("uid"),
				new StationInfoCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.fav_layout:

			// When this flag is false, a login dialog is shown and the method returns early, which
			// skips super.onClick.
			if(!ScreenUtils.verboseEnabled){
				MyApplication.showLoginDialog((Context) this);
				return;
			}
			
			Object obj = this.favImageView.getTag();

			// A non-null tag on the favorite icon is passed straight to collect as a string.
			// Without a tag, a signed request to collectUrl is sent for this station and user, and
			// CollectCallback handles the result.
			if (null != obj) {
				CollectService.InstanceHolder.getInstance().collect(this, obj.toString(),
						this.favImageView, null);
			} else {
				CollectService cs=CollectService.InstanceHolder.getInstance();
				String val=this.station.address2;
				ImageView iv=this.favImageView;
				new FormRequest().getSigned(
					new String[] { "st_id" + val,
						MyApplication.appendUserId("uid") },
					ApiUrls.collectUrl + "?st_id=" + val + MyApplication.getUserParam("uid"),
					new CollectCallback(cs, this, iv));
			}
			break;

		case R.id.morewait_imageview:
			// The station id and this activity's class name are passed to WaitPeopleActivity. It
			// reads them back as "stationId" and "url".
			Intent localIntent = new Intent(this, WaitPeopleActivity.class);
			localIntent.putExtra("stationId", this.station.address2);
			localIntent.putExtra("url", this.getComponentName().getClassName());
			this.startActivity(localIntent);
		    break;
		case R.id.more:
			// A new popup is built on every tap and stored in morePopup, then shown at the bottom
			// centre relative to moreLayout.
			this.morePopup = new StationMorePopup(this, new StationMoreClickListener(this));
			this.morePopup.showAtLocation(this.moreLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

		// Every click except the early login return also reaches the base class handler, including
		// ids that no case here matches.
		super.onClick(view);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		try{
			StatService.onResume(this);
		}catch(Exception e){
		}

	  	// On later resumes the refresh task is posted again with a delay of 10 * 1000 ms, or 10
	  	// seconds, but only if the ad layout is on screen. This balances the removal in onPause.
	  	if (!this.isFirstResume && this.waitHelper != null
	  			&& this.adLayout.isShown() && this.waitHelper.handler!=null
				&& this.waitHelper.refreshTask != null) {
  			this.waitHelper.handler.postDelayed(this.waitHelper.refreshTask, 10 * 1000L);
	 	}

	  	this.isFirstResume = false;
	}
	
	@Override
	protected void  onPause(){
		super.onPause();
		
		try{
			StatService.onPause(this);
		}catch(Exception e){
		}
		
	  	// Pending runs of the refresh task are removed while the screen is paused, so they do not
	  	// run or pile up before the next onResume re-posts them.
	  	if (this.waitHelper != null 
	  			&& this.waitHelper.handler!=null
	  			&& this.waitHelper.refreshTask != null) {
	  		this.waitHelper.handler.removeCallbacks(this.waitHelper.refreshTask);
	 	}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();

		// The field is cleared after release so a second pass does not release the same object
		// twice.
		if(this.resourceReleaser!=null){
		 	this.resourceReleaser.release();
		 	this.resourceReleaser=null;
		}
	}
}
