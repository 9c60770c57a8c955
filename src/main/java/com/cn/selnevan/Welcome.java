/*
 * Runs the launch screen: it measures the display, binds the splash views and configures the image
 * loader, then checks connectivity and the GPS provider before starting StartDataTask.
 * loadStartImage shows a cached start image and requests the version config; onVersionReady either
 * redirects at once or posts countdownTask, and updateProgress sizes a progress line.
 * goToNextScreen picks GuideActivity or MainFragmentActivity unless blockRedirect has set
 * redirectBlocked, which a result for request 1010 clears again. Private state is exposed through
 * public static getters and setters that take the activity, and the I2WAPI ad SDK is paused and
 * resumed around the lifecycle.
 */
package com.cn.selnevan;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.AdClickListener3;
import app.ui.AdLoadCallbackImpl;
import app.ui.AdManager2;
import app.ui.ApiClient;
import app.ui.AppConfig;
import app.ui.DeviceInfo;
import app.ui.AppConfigCallback;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.ConfirmClickListener3;
import app.ui.CountdownTask;
import app.ui.InfoCache;
import app.ui.StringUtils;
import app.ui.LocationSettingsClickListener;
import app.ui.NetworkUtils;
import app.ui.RetryClickListener4;
import app.ui.SkipClickListener;
import app.ui.SplashAdListener;
import app.ui.StartDataTask;
import app.ui.StringPair;
import app.ui.ScreenUtils;
import app.ui.WelcomeHandler;
import app.ui.WelcomeSplashListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.ThirdAdBean;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.view.MyProgressBar;
import com.torrobex.sdk.DisplayAd;
import com.torrobex.sdk.I2WAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 * 
 */
public class Welcome extends BaseActivity {
	public static Intent launchIntent;
	public static List<StringPair> adList = new ArrayList<StringPair>();
	private ImageLoader imageLoader4=ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	private long startTime,loadStartTime,loadEndTime,elapsedTime;
	/**
	 * The handler and countdownTask are both built with this activity when the fields are
	 * initialised, and onVersionReady posts the task to this handler.
	 */
	private Handler handler =  new WelcomeHandler(this);
	private int countdown=0;
	/**
	 * versionShown is set only in onVersionReady and lets onActivityResult navigate; while
	 * redirectBlocked is true, goToNextScreen does nothing.
	 */
	private boolean versionShown, redirectBlocked,splashShown,adReady,startupReady,adClosed;
	private RelativeLayout imageLayout;
	private LinearLayout bdAdLayout, progressLineLayout;
	private TextView timeText,versionText;
	private MyProgressBar progressBar;
	private ThirdAdBean thirdAd;

	/**
	 * Pixels of progress line per unit passed to updateProgress, computed as screen width / 3000
	 * so that a value of 3000 fills the whole width.
	 */
	private float progressScale;
	private Runnable countdownTask = new CountdownTask(this);

	private View passAdView, progressLine;
	private ImageView welcomeImage;
	private BusAdBean busAd;

	public String startImageUrl;
	public InfoCache downloader;
	private AdManager2 adManager;
	private int retryCount;

	/**
	 * These public static accessors expose private fields of a given Welcome instance, so other
	 * classes can read and change its state without instance methods.
	 */
	public static MyProgressBar getProgressBar(Welcome activity) {
		return activity.progressBar;
	}

	public static TextView getTimeText(Welcome activity) {
		return activity.timeText;
	}

	public static RelativeLayout getImageLayout(Welcome activity) {
		return activity.imageLayout;
	}

	public static LinearLayout getBdAdLayout(Welcome activity) {
		return activity.bdAdLayout;
	}

	public static ImageView getWelcomeImage(Welcome activity) {
		return activity.welcomeImage;
	}

	public static LinearLayout getProgressLineLayout(Welcome activity) {
		return activity.progressLineLayout;
	}

	public static View getPassAdView(Welcome activity) {
		return activity.passAdView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The ad SDK and the isForeground flag are set before the layout is inflated and before
		// super.onCreate runs.
		I2WAPI.init(this, false); 
		MainFragmentActivity.isForeground=true;
		setContentView(R.layout.welcome_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		Display _dsp = getWindowManager().getDefaultDisplay();
		int _iScreenHeight = _dsp.getHeight();// 屏幕的高度
		int _iScreenWidth = _dsp.getWidth();// 屏幕的宽度
		// The dimensions go into shared static fields; onVersionReady, updateProgress and
		// showLaunchAd later read ScreenUtils.maxWidth, so their sizes depend on this having run.
		ScreenUtils.maxWidth = _iScreenWidth;
		DeviceInfo.screenWidth = _iScreenWidth;
		ScreenUtils.minWidth = _iScreenHeight;
		DeviceInfo.screenHeight = _iScreenHeight;
		
		progressScale = _iScreenWidth / 3000f;
		// 图片所在的layout
		imageLayout = (RelativeLayout) getView(R.id.imageview_layout);
		bdAdLayout = (LinearLayout) getView(R.id.bdad_layout);
		timeText = (TextView) findViewById(R.id.time_textview);
		versionText = (TextView) findViewById(R.id.version_textview);
		progressBar = (MyProgressBar) findViewById(R.id.progress_layout);
		// A network type of exactly 2 hides the progress bar; every other value shows it.
		if (NetworkUtils.getInstance().getNetworkType(this) == 2) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
		// imageview用于显示欢迎界面的图片
		welcomeImage = (ImageView) findViewById(R.id.welcome_view);
		progressLine = findViewById(R.id.progress_line);
		progressLineLayout = (LinearLayout) getView(R.id.progressline_layout);
		passAdView = getView(R.id.passad_tv);
	}

	public static void blockRedirect(Welcome activity) {
		activity.redirectBlocked = true;
	}

	public static void setBusAd(Welcome activity,
			BusAdBean bus_ad) {
		activity.busAd = bus_ad;
	}

	public static BusAdBean getBusAd(Welcome activity) {
		return activity.busAd;
	}

	public static void setStartTime(Welcome activity,long start_time) {
		activity.startTime = start_time;
	}

	public static long getStartTime(Welcome activity) {
		return activity.startTime;
	}

	public static void setLoadStartTime(Welcome activity,
			long loadStart_time) {
		activity.loadStartTime = loadStart_time;
	}

	public static long getLoadStartTime(Welcome activity) {
		return activity.loadStartTime;
	}

	public static void setLoadEndTime(Welcome activity,
			long loadEnd_time) {
		activity.loadEndTime = loadEnd_time;
	}

	public static long getLoadEndTime(Welcome activity) {
		return activity.loadEndTime;
	}

	public static void setElapsedTime(Welcome activity,
			long elapsed_time) {
		activity.elapsedTime = elapsed_time;
	}

	public static long getElapsedTime(Welcome activity) {
		return activity.elapsedTime;
	}

	public static void setStartupReady(Welcome activity,boolean isready) {
		activity.startupReady = isready;
	}

	public static void setAdReady(Welcome activity,boolean isready) {
		activity.adReady = isready;
	}

	public static void setSplashShown(Welcome activity,boolean splashshown) {
		activity.splashShown = splashshown;
	}

	public static boolean isStartupReady(Welcome activity) {
		return activity.startupReady;
	}

	public static boolean isSplashShown(Welcome activity) {
		return activity.splashShown;
	}

	public static boolean isAdReady(Welcome activity) {
		return activity.adReady;
	}
	
	public static void setAdClosed(Welcome activity,boolean isClosed) {
		activity.adClosed = isClosed;
	}

	public static boolean isAdClosed(Welcome activity) {
		return activity.adClosed;
	}
	
	@Override
	protected final void initData() {
		adManager = new AdManager2();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		// These options cache images in memory and on disk and apply EXIF orientation;
		// loadStartImage uses the same options for the start image.
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder=builder.considerExifParams(true);
		builder.cacheOnDisk(true);
		imageOptions=builder.build();
		// The loader singleton has to be initialised before loadStartImage calls displayImage.
		imageLoader4.init(config);
		welcomeImage.setOnClickListener(new AdClickListener3(this));
		passAdView.setOnClickListener(new SkipClickListener(this));
	}

	
	public static ImageLoader getImageLoader(Welcome activity) {
		return activity.imageLoader4;
	}
	
	public static DisplayImageOptions getImageOptions(Welcome activity){
		return activity.imageOptions;
	}

	@Override
	protected final void initListener() {
		AppUtils.deleteApiFile();
		// For network type 0 only a non-cancelable dialog appears, and its button is handled by
		// ConfirmClickListener3; this path loads no start data here.
		if(NetworkUtils.getInstance().getNetworkType(this)==0){
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle(R.string.prompt)
			.setCancelable(false).setMessage(R.string.nonet)
			.setPositiveButton(R.string.colse,new ConfirmClickListener3(this));
			builder.create().show();
		}else{
			LocationManager _lmLocationManager = (LocationManager) Welcome.this
					.getSystemService(Context.LOCATION_SERVICE);
			// With GPS on, loading starts at once; otherwise a non-cancelable dialog offers
			// location settings or continuing, each handled by its own listener.
			if (_lmLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				loadStartData();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.prompt)
						.setMessage(R.string.gps_cloesed).setCancelable(false)
						.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setPositiveButton(R.string.opengps,new LocationSettingsClickListener(this))
						.setNegativeButton(R.string.goon,new RetryClickListener4(this))
						.create().show();
			}
		}
	}
	/**
	 * Public entry point so callers outside this class can start the same load that initListener
	 * starts.
	 */
	public static void startLoading(Welcome activity){
		activity.loadStartData();		
	}
	private void loadStartData(){
		// A new StartDataTask is built on every call, so each retry gets its own instance.
		new StartDataTask(this).execute("");
	}

	/**
	 * The "startimage" preference defaults to null, so nothing is displayed until a URL stored
	 * there passes StringUtils.isValid. The version request is sent either way.
	 */
	public static void loadStartImage(Welcome activity) {
		activity.startImageUrl = MyApplication.getPreference(activity, "startimage", null);
		if (StringUtils.isValid(activity.startImageUrl)) {
			activity.imageLoader4.displayImage(activity.startImageUrl, activity.welcomeImage, activity.imageOptions);
		}
		// The version request goes through a callback that holds the shared AppConfig instance,
		// this activity and an AdLoadCallbackImpl.
		AppConfig app_config = AppConfig.AppConfigHolder.getInstance();
		AdLoadCallbackImpl callback = new AdLoadCallbackImpl(activity);
		new ApiClient().get2(Config.versionUrl, new AppConfigCallback(app_config, activity, callback));
	}

	public static void onVersionReady(Welcome activity,
			boolean forceUpdate) {
		activity.versionText.setText(new StringBuilder(
				activity.getString(R.string.version_2)).append("v")
				.append(MyApplication.appVersion).toString());
		activity.versionShown=true;
		// The method moves on only when iclick is disabled or an update is forced. At a retryCount
		// of 3 or more it shows the redirecting text and leaves at once; otherwise it swaps the
		// progress layouts and starts the countdown.
		if (!AppConfig.iclickEnabled || forceUpdate){
			if (activity.retryCount >= 3) {
				activity.timeText.setVisibility(View.VISIBLE);
				activity.timeText.setText(R.string.redirecting);
				activity.goToNextScreen();
			} else {
				activity.progressLineLayout.setVisibility(View.GONE);
				activity.progressLine.setVisibility(View.VISIBLE);
				// This is recomputed from ScreenUtils.maxWidth, which initView set to the screen
				// width, so the scale matches the line about to grow.
				activity.progressScale = ScreenUtils.maxWidth / 3000f;
				activity.handler.post(activity.countdownTask);
			}
		}
	}

	public static ThirdAdBean getThirdAd(Welcome activity) {
		return activity.thirdAd;
	}

	public static Handler getHandler(Welcome activity) {
		return activity.handler;
	}
	
	public static AdManager2 getAdManager(Welcome activity){
		return activity.adManager;
	}
	
	/**
	 * The skip view is made visible before the ad loads. The DisplayAd for the "LAUNCH_SCREEN"
	 * placement is sized to the screen width, autoplays, and reports through a SplashAdListener
	 * that gets the manager, the WelcomeSplashListener callback and the image layout.
	 */
	public static void showLaunchAd(Welcome activity){
		activity.passAdView.setVisibility(View.VISIBLE);
		AdManager2 manager = activity.adManager;
		RelativeLayout layout = activity.imageLayout;
		AdManager2.AdCallback callback = new WelcomeSplashListener(activity);
		manager.displayAd = new DisplayAd(activity, "LAUNCH_SCREEN");
		if (manager.displayAd != null) {
			manager.displayAd.setWidth(ScreenUtils.maxWidth);
			manager.displayAd.setAdListener(new SplashAdListener(manager, callback, layout));
			manager.displayAd.setAutoplay(true);
			manager.displayAd.loadAd(0L);
		} else {
			callback.onFail();
		}
	}
	
	public static void setCountdown(Welcome activity,int countdown){
		activity.countdown=countdown;
	}
	
	public static int getCountdown(Welcome activity){
		return activity.countdown;
	}
	
	public static Runnable getCountdownTask(Welcome activity){
		return activity.countdownTask;
	}
	
	public static void updateProgress(Welcome activity,int iEnd) {
		ViewGroup.LayoutParams _lllpParams = activity.progressLine
				.getLayoutParams();
		// The width is capped at the screen width: with a width of 1080 (scale 0.36), an iEnd of
		// 3500 gives 1260, which is clamped to 1080.
		if(activity.progressScale * iEnd > ScreenUtils.maxWidth){
			_lllpParams.width = ScreenUtils.maxWidth;
		}else{
			_lllpParams.width = (int) (activity.progressScale * iEnd);
		}
		activity.progressLine.setLayoutParams(_lllpParams);
	}
	
	public static void proceedToNext(Welcome activity){
		activity.goToNextScreen();
	}

	/**
	 * The guide opens when the "showguide" preference is unset or MyApplication.isUpgraded is
	 * true, and the main screen opens otherwise. Both paths forward the "value" extra and finish
	 * this activity so back does not return to the splash.
	 */
	private void goToNextScreen() {
		if (!redirectBlocked) {
			if(MyApplication.getPreference(this, "showguide", null)==null || MyApplication.isUpgraded){
				Intent it=new Intent(this, GuideActivity.class);
				it.putExtra("value",this.getIntent().getStringExtra("value"));
				startActivity(it);
				this.finish();
			}else{
				Intent it = new Intent(this, MainFragmentActivity.class);
				it.putExtra("value",this.getIntent().getStringExtra("value"));
				startActivity(it);
				this.finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result still falls through to the 1010 check below, and for request 2011 it
		// also reloads start data. Any other non-OK result returns early without calling super.
		if (resultCode == RESULT_CANCELED) {
			if (2011 == requestCode) {
				loadStartData();
			}
		} else if (resultCode != RESULT_OK) {
			return;
		}
		// Example: a result for 1010 clears redirectBlocked, and if the version has already been
		// shown, the held-back navigation happens now.
		if (1010== requestCode) {
			redirectBlocked=false;
			if(versionShown){
				goToNextScreen();	
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the whole process is ended.
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * These flags let each I2WAPI pause and resume fire only once per transition, since both
	 * onPause and onStop call onAdPause.
	 */
	private boolean resumed = false;
	private boolean paused = false;
	private void onAdPause() {
		if(!paused) {
			paused = true;	       
			I2WAPI.onActivityPause(this);
		}
		// Clearing resumed lets the next onResume notify the SDK again.
		resumed = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		if(!resumed) {
			resumed = true;
			I2WAPI.onActivityResume(this);
		}
		// Example: onPause followed by onStop reaches I2WAPI.onActivityPause only once, and this
		// reset lets the next pause be reported.
		paused = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		onAdPause();
	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// The null check covers destruction before initData has created adManager.
		if(adManager!=null){
			adManager.release();
		}
	}
	@Override
	protected void onStop() {		
		super.onStop();
		onAdPause();
	}
}
