/*
 * Builds the video home screen: a category selector and a content area that switches between a
 * ListView and a staggered grid. The list and the grid each carry their own ad banner header.
 * onCreateView wires the views and posts an ad request for category 35, whose response is handed
 * to AdBannerCallback with both banners' pagers and dot rows. It then sets both adapters and
 * starts a VideoLoadTask. Later clicks pick a category from a lazily built popup, switch the view
 * mode, or reload through VideoRefreshTask. Helper classes reach the private state through the
 * static accessors.
 */
package com.cn.selnevan.fragment.video;

import app.ui.AdBannerCallback;
import app.ui.AdBannerView;
import app.ui.AdResponseHandler2;
import app.ui.ApiUrls;
import app.ui.BaseBusAdapter;
import app.ui.BusDataParser2;
import app.ui.DotPageChangeListener;
import app.ui.FormRequest;
import app.ui.ScreenUtils;
import app.ui.VideoFragmentHandler;
import app.ui.VideoGridAdapter;
import app.ui.VideoItemClickListener;
import app.ui.VideoListAdapter;
import app.ui.VideoLoadTask;
import app.ui.VideoRefreshTask;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.view.MyReLayout;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.StaggeredPullGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 视频 功能
 * 
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener{
	private LinearLayout backLayout;
	private ImageView backImage,noticeImage;
	private RelativeLayout selectLayout;
	/**
	 * 0 shows the ListView and 1 shows the grid. It starts at 0 because an int field defaults to
	 * zero.
	 */
	private int listMode;
	private ImageView listModeImage;
	private TextView nowTextView;
	private RelativeLayout contentLayout;
	private ListView listView;
	private StaggeredPullGridView gridView;
	public AdBannerView loader;
	private View gridAdHeader, listAdHeader;
	/**
	 * Exposed through getHandler so code outside this class can post to it.
	 */
	private Handler handler = new VideoFragmentHandler(this);

	private PopupWindow popupWindow;
	/**
	 * Filled from outside this class. The category popup opens only once this list holds at least
	 * one item.
	 */
	public List<BusBaseBean> menuItems;

	private VideoGridAdapter gridAdapter;
	private VideoListAdapter listAdapter;
	private String selectedCategory;
	private StatelistLinearlayout refreshLayout,listModeLayout;
	private MyApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		app = (MyApplication) getActivity().getApplication();
		// 填充布局文件
		View view = inflater.inflate(R.layout.video_main_layout, null);
		// 2.1通知
		backLayout = (LinearLayout) view.findViewById(R.id.back_layout);
		noticeImage = (ImageView)view.findViewById(R.id.notice_imagview);
		// The notice image is registered on the application object and then hidden further down,
		// after the ad request is sent.
		app.logoView = noticeImage;
		// 2取选择布局
		selectLayout = (RelativeLayout) view
				.findViewById(R.id.tv_select_layout);
		// 3列表样式布局
		listModeLayout = (StatelistLinearlayout) view.findViewById(R.id.list_imageview_layout);
		// White when idle and the bgcolor resource when pressed; refreshLayout below gets the same
		// pair.
		listModeLayout.setNormalShape(Color.WHITE, 0.0F, 0, 0).setPressedShape(
						getResources().getColor(R.color.bgcolor), 0.0F, 0, 0).applyStateList();
		// 4刷新
		refreshLayout = (StatelistLinearlayout)view.findViewById(R.id.refresh_imageview_layout);
		refreshLayout.setNormalShape(Color.WHITE, 0.0F, 0, 0).setPressedShape(
						getResources().getColor(R.color.bgcolor), 0.0F, 0, 0).applyStateList();
		// 设置选中
		listModeImage = (ImageView) view.findViewById(R.id.list_imageview);
		// 5.当前栏目
		nowTextView = (TextView) view.findViewById(R.id.now_tv_textview);
		// 内容布局
		contentLayout = (RelativeLayout) view.findViewById(R.id.tvcontent_layout);
		// 6.内容视图
		listView = (ListView) view.findViewById(R.id.tv_listview);
		gridView = (StaggeredPullGridView) view.findViewById(R.id.tv_gridview);
		// Pull-to-refresh is off on the grid; reloading goes through the refresh button instead.
		gridView.setMode(PullToRefreshBase.Mode.DISABLED);
		// 3.1广告页
		gridAdHeader = inflater.inflate(R.layout.video_ad_layout, null);
		listAdHeader = inflater.inflate(R.layout.video_ad_layout, null);
		MyReLayout imageLayout1 = (MyReLayout)gridAdHeader.findViewById(R.id.mylayout);
		ViewGroup.LayoutParams layoutParams1 = imageLayout1.getLayoutParams();
		// Sets the banner height to 160/640 of the screen width; a maxWidth of 1080 gives
		// 1080*160/640 = 270. Multiplying first stops integer division from truncating 160/640 to
		// zero.
		layoutParams1.height = ScreenUtils.maxWidth*160/640;
		imageLayout1.setLayoutParams(layoutParams1);
		ViewPager viewPager1 = (ViewPager) gridAdHeader.findViewById(R.id.viewpager);
		LinearLayout dotLayout1 = (LinearLayout) gridAdHeader.findViewById(R.id.dot_layout);
		// The layout gets the pager from its own header; the same is done for the list header
		// below.
		imageLayout1.viewPager = viewPager1;
		MyReLayout imageLayout = (MyReLayout)listAdHeader.findViewById(R.id.mylayout);
		ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
		layoutParams.height = ScreenUtils.maxWidth*160/640;
		imageLayout.setLayoutParams(layoutParams);
		ViewPager viewPager = (ViewPager) listAdHeader.findViewById(R.id.viewpager);
		LinearLayout dotLayout = (LinearLayout) listAdHeader.findViewById(R.id.dot_layout);
		imageLayout.viewPager = viewPager;
		// Each pager drives the dot row from its own header, never the other one's.
		setPageListener(viewPager, dotLayout);
		setPageListener(viewPager1, dotLayout1);
		// 设置广告
		listView.addHeaderView(listAdHeader);
		((StaggeredGridView) gridView.getRefreshableView())
				.a(gridAdHeader);
		// 7.TOP图片
		backImage = (ImageView) view.findViewById(R.id.back_imagview);
		backImage.setBackgroundResource(R.drawable.icon_back);
		// 8事件
		backLayout.setOnClickListener(this);
		listModeLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		 

		// 3获取广告图片集合
		BusDataParser2 parser = BusDataParser2.InstanceHolder.getInstance();
		getActivity();
		// Both pagers and both dot rows go to one callback, so a single ad response can fill both
		// banners.
		AdBannerCallback bannerCallback = new AdBannerCallback(VideoFragment.this, dotLayout,
				viewPager, dotLayout1, viewPager1);
		// 发送请求
		new FormRequest().postWithSignature(new String[] {"category35"}, ApiUrls.AD_URL + "?category=35", 
				  new AdResponseHandler2(parser, bannerCallback));
		noticeImage.setVisibility(View.GONE);
		// 4.设置适配器
		gridAdapter = new VideoGridAdapter(getActivity());
		// GridView
		((StaggeredGridView) gridView.getRefreshableView())
				.setAdapter(gridAdapter);
		// ListView
		listAdapter = new VideoListAdapter(getActivity());
		listView.setAdapter(listAdapter);
		// 加载进度条
		showLoading(true);
		// 5.加载界面数据，经监控代理执行
		VideoLoadTask loadTask = new VideoLoadTask(this);
		String[] params = {""};
		// An AsyncTask goes through the instrumentation wrapper with one empty-string argument;
		// any other task type uses its own execute.
		if (!(loadTask instanceof AsyncTask)) {
			loadTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
		}
		return view;
	}

	private void setPageListener(ViewPager viewPager,
			LinearLayout dotLayout) {
		viewPager
				.setOnPageChangeListener(new DotPageChangeListener(VideoFragment.this, dotLayout));
	}


	public static Handler getHandler(VideoFragment videoFragment) {
		return videoFragment.handler;
	}

	/**
	 * Unlike the refresh button, this reloads without turning on the progress indicator.
	 */
	public static void refreshData(VideoFragment videoFragment) {
		videoFragment.loadData();
	}

	/**
	 * The refresh path uses VideoRefreshTask, while the first load in onCreateView uses
	 * VideoLoadTask.
	 */
	private void loadData() {
		// 经监控代理执行
		VideoRefreshTask refreshTask = new VideoRefreshTask(this);
		String[] params = {""};
		if (!(refreshTask instanceof AsyncTask)) {
			refreshTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) refreshTask, params);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBack();
			break;
		case R.id.tv_select_layout://click选择listener
			// A null or empty menuItems makes this click do nothing.
			if (!(menuItems == null) &&!menuItems.isEmpty()) {
			// The popup is built once and reused, so its adapter keeps the list and anchor from
			// the first open, and later changes to the menuItems field are not picked up.
			if (popupWindow == null) {
				View convertView = LayoutInflater.from(getActivity())
						.inflate(R.layout.tvpopupwindiw_layout, null);
				// listView
				ListView menuList = (ListView) convertView
						.findViewById(R.id.tv_popuplistview);
				menuList.setAdapter(new MenuAdapter(menuItems, v));
				// 设置宽度高度背景
				popupWindow = new PopupWindow(getActivity());
				popupWindow.setContentView(convertView);
				// Width matches the selector, and focusable lets the popup take focus while it is
				// shown.
				popupWindow.setWidth(v.getWidth());
				popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setOutsideTouchable(false);
				popupWindow.setBackgroundDrawable(new ColorDrawable(
						android.R.color.transparent));
				popupWindow.setFocusable(true);
			}
			popupWindow.showAsDropDown(v, 0, 0);
			}
			
			
			break;
		case R.id.list_imageview_layout:
			// Trace: from 0, a click shows the grid on the bgcolor background and sets 1; the next
			// click restores the list on white and sets 0. Each branch also swaps the icon.
			if (listMode == 0) {
				// 列表模式
				listModeImage.setBackgroundResource(R.drawable.icon_listmodel);
				contentLayout.setBackgroundColor(getResources().getColor(
						R.color.bgcolor));
				listView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				listMode = 1;
			} else {
				listModeImage.setBackgroundResource(R.drawable.icon_gridmodel);
				contentLayout.setBackgroundColor(Color.WHITE);
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				listMode = 0;
			}
			break;
		// The progress indicator is shown here because loadData does not turn it on.
		case R.id.refresh_imageview_layout:
			//显示进度条
			showLoading(true);
			//刷新数据
			loadData();
			break;
		default:
			break;
		}
	}

	public static PopupWindow getPopupWindow(VideoFragment videoFragment) {
		return videoFragment.popupWindow;
	}

	/**
	 * Rows of the category popup: one label per BusBaseBean, each sized to the anchor's width and
	 * given a VideoItemClickListener for its bean.
	 */
	public final class MenuAdapter extends BaseBusAdapter {
		private List<BusBaseBean> items;
		View anchorView;

		public MenuAdapter(List<BusBaseBean> menuItems, View anchorView) {
			this.items = menuItems;
			this.anchorView = anchorView;
		}

		/**
		 * Static access to the enclosing fragment for code outside this adapter.
		 */
		public static VideoFragment getVideoFragment(MenuAdapter adapter) {
			return adapter.getOuterFragment();
		}

		private VideoFragment getOuterFragment() {
			return VideoFragment.this;
		}

		@Override
		public final int getCount() {
			// A null list counts as empty.
			return items == null ? 0 : items.size();
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup arg2) {
			final MenuItemHolder holder;
			// A row is inflated and tagged with a holder only when no recycled view is offered;
			// recycled rows reuse their holder.
			if (convertView == null) {
				holder = new MenuItemHolder();
				convertView = LayoutInflater.from(VideoFragment.this.getActivity()).inflate(
						R.layout.tvmenu_item, null);
				holder.labelView = (TextView) convertView
						.findViewById(R.id.tvmenu_textview);
				convertView.setTag(holder);
			} else {
				holder = (MenuItemHolder) convertView.getTag();
			}
			// 设置宽度
			ViewGroup.LayoutParams layoutParams = holder.labelView.getLayoutParams();
			// Reapplied on every bind, so recycled rows also match the anchor width.
			layoutParams.width = anchorView.getWidth();
			holder.labelView.setLayoutParams(layoutParams);

			BusBaseBean title;
			title = items.get(position);
			holder.labelView.setText(title.getLineName());
			convertView.setBackgroundResource(R.drawable.listview_selector);
			// A new listener is made on each bind, tied to this adapter and the row's bean.
			convertView.setOnClickListener(new VideoItemClickListener(
					VideoFragment.MenuAdapter.this, title));

			return convertView;
		}

		final class MenuItemHolder {
			TextView labelView;
		}
	}

	/**
	 * Accessors for helper classes. Only selectedCategory can be changed through them.
	 */
	public static MyApplication getApp(VideoFragment videoFragment) {
		return videoFragment.app;
	}

	public static TextView getNowTextView(VideoFragment videoFragment) {
		return videoFragment.nowTextView;
	}

	public static VideoGridAdapter getGridAdapter( 
			VideoFragment videoFragment) {
		return videoFragment.gridAdapter;
	}

	public static VideoListAdapter getListAdapter(VideoFragment videoFragment) {
		return videoFragment.listAdapter;
	}

	public static void setSelectedCategory(VideoFragment videoFragment,
			String categoryId) {
		videoFragment.selectedCategory = categoryId;
	}

	public static String getSelectedCategory(VideoFragment videoFragment) {
		return videoFragment.selectedCategory;
	}
}
