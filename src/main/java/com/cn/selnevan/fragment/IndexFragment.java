/*
 * Builds the home screen: a pull-to-refresh scroll view with an advert banner pager sized from the
 * screen width, a bus search button, a collection button and two more clickable layouts.
 * onCreateView wires the views, installs a new static IndexHandler and starts loading. loadData
 * first shows locally stored home data and then requests the home URL, sending the result to a
 * HomePanel. Static helpers take the fragment as an argument; showBanners fills the pager and
 * schedules an auto-scroll task, which onResume and onPause restart and stop. Bus search refetches
 * data only once an hour has passed since UpdateState.lastUpdateTime.
 */
package com.cn.selnevan.fragment;

import app.ui.AdBannerView;
import app.ui.AppConfig;
import app.ui.ApiClient;
import app.ui.ApiUrls;
import app.ui.AppUtils;
import app.ui.CancelClickListener2;
import app.ui.DialogHolder;
import app.ui.HomeDataCallback;
import app.ui.HomePanel;
import app.ui.IndexAutoScrollRunnable;
import app.ui.IndexCallback;
import app.ui.IndexHandler;
import app.ui.IndexPageChangeListener;
import app.ui.IndexRefreshListener;
import app.ui.IndexSearchListener;
import app.ui.ScreenUtils;
import app.ui.ShowDialogClickListener;
import app.ui.StringUtils;
import app.ui.UpdateResponseCallback;
import app.ui.UpdateState;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.custombus.CustomBusMainActivity;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.view.IndexTopbar;
import com.cn.selnevan.view.MyLayout;
import com.cn.selnevan.view.circleimage.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class IndexFragment extends BaseFragment {

	private DialogHolder dataUpdater;
	UpdateState busDataLoader;
	private IndexTopbar topbar;
	private CircularImage avatarImage;
	private ImageView topImage;
	private PullToRefreshScrollView refreshScrollView;
	private MyLayout mainLayout;
	private ViewPager bannerPager;
	private LinearLayout dotLayout;
	private LinearLayout hotLayout, nativeLayout;
	private View otherContentLayout;
	/**
	 * The handler is static, so each onCreateView replaces it. Static helpers such as showBanners
	 * use whichever handler was created last, even one created by another instance.
	 */
	public static Handler handler;
	/** 首页广告 */
	AdBannerView bannerAdapter;
	public HomePanel bannerPresenter;
	private Runnable scrollTask;
	private ImageView myCollectButton, busSearchButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.index_layout, null);
		MyLayout tempView = (MyLayout) mainView.findViewById(R.id.navi_viewpager_layout);
		tempView.viewPager = (ViewPager) mainView.findViewById(R.id.navi_viewpager);
		topbar = (IndexTopbar) mainView.findViewById(R.id.main_top);
		avatarImage = topbar.avatarImage;
		topImage = topbar.infoImage;
		// 其他内容
		otherContentLayout = mainView.findViewById(R.id.othercontent_layout);
		refreshScrollView = (PullToRefreshScrollView) mainView.findViewById(R.id.refresh_scrollview);
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mainLayout = (MyLayout) mainView.findViewById(R.id.mylayout);
		ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
		// Keeps the banner at a 640 by 280 aspect: with maxWidth 720 the height is 280 * 720 / 640
		// = 315. The double divisor avoids integer truncation before the cast.
		mainLayoutParams.height = (int) (280 * ScreenUtils.maxWidth / 640d);
		mainLayout.setLayoutParams(mainLayoutParams);
		bannerPager = (ViewPager) mainView.findViewById(R.id.index_viewpaer);
		bannerPager.setTag("2");
		mainLayout.viewPager = bannerPager;
		dotLayout = (LinearLayout) mainView.findViewById(R.id.dot_layout);
		myCollectButton = (ImageView) mainView.findViewById(R.id.mycollect_layout);
		busSearchButton = (ImageView) mainView.findViewById(R.id.bussearch_layout);
		myCollectButton.setBackgroundResource(AppConfig.linesp2Enabled ? R.drawable.new_btn_line
				: R.drawable.img_busfav);
		// When maxWidth is below 720, the bus layout drops its side margins.
		if (ScreenUtils.maxWidth < 720) {
			LinearLayout layout = (LinearLayout) mainView.findViewById(R.id.buslayout);
			LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams) layout.getLayoutParams();
			params2.leftMargin = 0;
			params2.rightMargin = 0;
			layout.setLayoutParams(params2);
		}
		hotLayout = (LinearLayout) mainView.findViewById(R.id.hot_layout);
		nativeLayout = (LinearLayout) mainView.findViewById(R.id.native_layout);
		// 初始化事件
		handler = new IndexHandler(this);
		refreshScrollView.setOnRefreshListener(new IndexRefreshListener(this));
		myCollectButton.setOnClickListener(this);
		busSearchButton.setOnClickListener(this);
		hotLayout.setOnClickListener(this);
		nativeLayout.setOnClickListener(this);
		bannerPager.setOnPageChangeListener(new IndexPageChangeListener(this));
		// The loading state is set and a -2 message is queued before the request starts.
		setLoading(true);
		handler.sendEmptyMessage(-2);
		loadData(true);
		return mainView;
	}

	@Override
	public void onResume() {
		// 页面可见时，开始自动切换
		if (handler != null && scrollTask != null) {
			// Removing the task first keeps at most one scroll task pending, so returning to the
			// page does not queue a second copy.
			handler.removeCallbacks(scrollTask);
			handler.postDelayed(scrollTask, 5000);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// 页面不可见时，停止自动切换
		if (handler != null && scrollTask != null) {
			handler.removeCallbacks(scrollTask);
		}
		super.onPause();
	}

	public static PullToRefreshScrollView getRefreshScrollView(IndexFragment activity) {
		return activity.refreshScrollView;
	}

	public static IndexTopbar getTopbar(IndexFragment fragment) {
		return fragment.topbar;
	}

	public static CircularImage getAvatarImage(IndexFragment fragment) {
		return fragment.avatarImage;
	}

	public static ImageView getTopImage(IndexFragment fragment) {
		return fragment.topImage;
	}

	public static ViewPager getBannerPager(IndexFragment fragment) {
		return fragment.bannerPager;
	}

	/**
	 * One HomePanel is reused across loads. When loadTestData is true, a locally stored response
	 * is shown before the network request; reloadData passes false and skips that file. The home
	 * request is sent on every call.
	 */
	private void loadData(boolean loadTestData) {
		if (bannerPresenter == null) {
			bannerPresenter = new HomePanel(getActivity(), handler, otherContentLayout);
		}
		HomePanel panel = bannerPresenter;
		if (loadTestData) {
			String cached = AppUtils.readTestFile(getActivity());
			if (StringUtils.isValid(cached)) {
				panel.loadAdverts(cached);
			}
		}
		new ApiClient().request(ApiUrls.homeUrl, (String) null, new HomeDataCallback(panel));
	}

	/**
	 * Does nothing for a null or empty list, or when the fragment is no longer attached to an
	 * activity. The AdBannerView is created once and receives each new list. Any earlier scroll
	 * task is removed before a new one is posted five seconds later, so only one rotation runs.
	 */
	public static void showBanners(IndexFragment parent, List banners) {
		// 轮播广告图
		if (banners == null || banners.isEmpty() || parent.getActivity() == null) {
			return;
		}
		if (parent.bannerAdapter == null) {
			parent.bannerAdapter = new AdBannerView(parent.getActivity());
			parent.bannerAdapter.trackClicks = true;
		}
		parent.bannerAdapter.showAds(banners, parent.dotLayout, parent.bannerPager, R.drawable.dot_bigselected,
				R.drawable.dot_normal);
		// 轮播
		if (handler != null && parent.scrollTask != null) {
			handler.removeCallbacks(parent.scrollTask);
		}
		parent.scrollTask = new IndexAutoScrollRunnable(parent);
		handler.postDelayed(parent.scrollTask, 5000);
	}

	public static Runnable getScrollTask(IndexFragment indexFragment) {
		return indexFragment.scrollTask;
	}

	public static LinearLayout getDotLayout(IndexFragment indexFragment) {
		return indexFragment.dotLayout;
	}

	public static void reloadData(IndexFragment fragment) {
		fragment.loadData(false);
	}

	/**
	 * When MyApplication.isFirstLaunch is false, the confirm callback runs at once with no dialog.
	 * Otherwise the user chooses whether to update, and both buttons receive the same callback and
	 * the shared DialogHolder.
	 */
	public static void checkUpdate(IndexFragment fragment) {
		if (fragment.dataUpdater == null) {
			fragment.dataUpdater = new DialogHolder();
		}
		DialogHolder updater = fragment.dataUpdater;
		FragmentActivity activity = fragment.getActivity();
		DialogHolder.ConfirmCallback callback = new IndexSearchListener(fragment);
		if (!MyApplication.isFirstLaunch) {
			callback.onConfirm();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.prompt).setMessage(R.string.hasdataupdate)
					.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton(R.string.updatebusdata, new ShowDialogClickListener(updater, activity, callback))
					.setNegativeButton(R.string.no_updatebusdata, new CancelClickListener2(updater, callback)).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bussearch_layout: {
			if (busDataLoader == null) {
				busDataLoader = new UpdateState();
			}
			UpdateState loader = busDataLoader;
			Context activity = getActivity();
			UpdateState.UpdateCallback callback = new IndexCallback(this);
			// 距上次请求满一小时才重新请求数据
			if (System.currentTimeMillis() - UpdateState.lastUpdateTime >= 3600000L) {
				// The dialog can be dismissed with back but not by touching outside it. It is
				// passed to the response callback together with the loader.
				ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				new ApiClient(activity).request(ApiUrls.busDataUrl, (String) null,
						new UpdateResponseCallback(loader, dialog, callback));
			} else {
				callback.onUpdated();
			}
		}
			break;
		case R.id.mycollect_layout: {
			// With linesp2Enabled the button opens custom routes. Otherwise, if
			// ScreenUtils.verboseEnabled is false, login is started and the early return skips
			// super.onClick.
			if (AppConfig.linesp2Enabled) {
				// 跳转自定义线路页
				Intent myCollectIntent = new Intent(getActivity(), CustomBusMainActivity.class);
				startActivity(myCollectIntent);
			} else if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLogin(getActivity());
				return;
			} else {
				// 跳转我的收藏页
				Intent myCollectIntent = new Intent(getActivity(), MyCollectActivity.class);
				startActivity(myCollectIntent);
			}
		}
			break;
		default:
			break;
		}
		// This runs on every path except the login redirect, so the base class still receives
		// clicks on hot_layout, native_layout and the handled buttons.
		super.onClick(view);
	}
}
