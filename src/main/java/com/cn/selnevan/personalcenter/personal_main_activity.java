/*
 * Shows the profile of the user named by the "current_userid" extra: a list header with avatar,
 * name, details and three tabs, above one PullToRefreshListView. The tabs share that list by
 * swapping adapters: 0 shows user info, 1 shows posts and 2 shows street-scape items. On setup it
 * requests the user's home data and then opens tab 1, which loads the first page of posts. The
 * post and scape lists are paged: each load sets its loaded flag to false and either moves to the
 * next page or resets to page 1. Many public static accessors expose views, adapters, lists and
 * flags to the scroll, refresh and response callbacks built with this activity. Results for
 * request code 4000 remove or update a post in the cached list.
 */
package com.cn.selnevan.personalcenter;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.AttentionCallback;
import app.ui.Config;
import app.ui.BusApiClient;
import app.ui.CircleDynamicAdapter;
import app.ui.PersonalListCallback;
import app.ui.PersonalPullScrollListener;
import app.ui.PersonalRefreshListener;
import app.ui.PersonalScrollListener;
import app.ui.FormRequest;
import app.ui.StreetScapeAdapter;
import app.ui.StreetScapeCallback;
import app.ui.StreetScapeRequestCallback;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;
import app.ui.UserCenterCallback;
import app.ui.UserInfoAdapter;
import app.ui.UserInfoHandler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class personal_main_activity extends BaseActivity {
	private PullToRefreshListView listView;
	private TextView indexTab, dynamicTab, scapeTab;
	private TextView attentionText;
	private View bottomLayout, topView;
	private View topLine;
	private View tabLayout;
	private ImageView userImage;
	private TextView titleText, userName, userInfo, userDesc;
	
	private String userId;
	/**
	 * Set only by selectTab: 0 is the info tab, 1 the posts tab, 2 the scape tab.
	 */
	private int tabIndex;
	
	/**
	 * Filled through setImageUrl; until it holds a valid string, tapping the avatar does nothing.
	 */
	private String imageUrl;
	
	public static PullToRefreshListView getListView(personal_main_activity activity) {
		return activity.listView;
	}
	
	public static View getTopView(personal_main_activity activity) {
		return activity.topView;
	}
	
	public static View getTabLayout(personal_main_activity activity) {
		return activity.tabLayout;
	}
	
	public static View getTopLine(personal_main_activity activity) {
		return activity.topLine;
	}
	
	public static TextView getAttentionText(personal_main_activity activity) {
		return activity.attentionText;
	}
	
	private UserInfoAdapter indexAdapter;
	private CircleDynamicAdapter dynamicAdapter;
	
	public static UserInfoAdapter getIndexAdapter(personal_main_activity activity) {
		return activity.indexAdapter;
	}
	
	public static CircleDynamicAdapter getDynamicAdapter(personal_main_activity activity) {
		return activity.dynamicAdapter;
	}
	
	public static ImageView getUserImage(personal_main_activity activity) {
		return activity.userImage;
	}
	
	public static TextView getTitleText(personal_main_activity activity) {
		return activity.titleText;
	}
	
	public static TextView getUserName(personal_main_activity activity) {
		return activity.userName;
	}
	
	public static TextView getUserInfo(personal_main_activity activity) {
		return activity.userInfo;
	}
	
	public static TextView getUserDesc(personal_main_activity activity) {
		return activity.userDesc;
	}
	
	/**
	 * null means no post page has been stored yet, and the posts tab starts a load only in that
	 * case; setDynamicList takes a raw ArrayList.
	 */
	private ArrayList<BusBaseBean> dynamicList;
	
	public static void setDynamicList(personal_main_activity activity, ArrayList list) {
		activity.dynamicList = list;
	}
	
	public static ArrayList getDynamicList(personal_main_activity activity) {
		return activity.dynamicList;
	}
	
	public static int getTabIndex(personal_main_activity activity) {
		return activity.tabIndex;
	}
	
	/**
	 * Each flag is set to false when its request starts and back to true only through the matching
	 * mark method; none is read inside this class except through its accessor.
	 */
	private boolean homeLoaded = true;
	private boolean dynamicLoaded = true;
	
	public static boolean isHomeLoaded(personal_main_activity activity) {
		return activity.homeLoaded;
	}
	
	public static void markHomeLoaded(personal_main_activity activity) {
		activity.homeLoaded = true;
	}
	
	public static boolean isDynamicLoaded(personal_main_activity activity) {
		return activity.dynamicLoaded;
	}
	
	public static void markDynamicLoaded(personal_main_activity activity) {
		activity.dynamicLoaded = true;
	}
	
	/**
	 * Page counters are 1-based and reset to 1 for any load that is not a load-more.
	 */
	private int dynamicPage = 1;
	
	
	private int scapePage = 1;
	private StreetScapeAdapter scapeAdapter;
	private ArrayList<StreetScapeBean> scapeList;
	public static void setScapeList(personal_main_activity activity, ArrayList list) {
		activity.scapeList = list;
	}
	
	public static ArrayList getScapeList(personal_main_activity activity) {
		return activity.scapeList;
	}
	
	public static StreetScapeAdapter getScapeAdapter(personal_main_activity activity) {
		return activity.scapeAdapter;
	}
	
	/**
	 * Follows the same pattern as homeLoaded and dynamicLoaded, for the scape requests.
	 */
	private boolean scapeLoaded = true;
	public static boolean isScapeLoaded(personal_main_activity activity) {
		return activity.scapeLoaded;
	}
	public static void markScapeLoaded(personal_main_activity activity) {
		activity.scapeLoaded = true ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.personalcenter_main);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initData() {
		userImage.setOnClickListener(this);
		
		indexTab.setOnClickListener(this);
		dynamicTab.setOnClickListener(this);
		scapeTab.setOnClickListener(this);
		
		listView.setOnScrollListener(new PersonalScrollListener(this));
		// The pull-view scroll listener is assigned directly to a public field of the list view,
		// not through a setter.
		listView.onPullViewScrollListener = new PersonalPullScrollListener(this);
		listView.setOnRefreshListener(new PersonalRefreshListener(this));
	}

	@Override
	protected final void initView() {
		topView = findView(R.id.top);
		topLine = findView(R.id.topline);
		listView = (PullToRefreshListView) findView(R.id.pull_refresh_list);
		bottomLayout = findView(R.id.bottomlayout);
		attentionText = (TextView) findView(R.id.addattention_tv);
		titleText = (TextView) findView(R.id.title);
		
		// The header is added to the ListView, not to an adapter, so it stays in place when the
		// tabs swap adapters.
		View header = inflater.inflate(R.layout.userinfo_header_layout, null);
		listView.getRefreshableView().addHeaderView(header);
		userImage = (ImageView) header.findViewById(R.id.user_imageview);
		userName = (TextView) header.findViewById(R.id.username_tv);
		// setSelected(true) is what lets a TextView with marquee ellipsizing scroll; whether that
		// applies depends on the layout.
		userName.setSelected(true);
		userInfo = (TextView) header.findViewById(R.id.usersexage_tv);
		userDesc = (TextView) header.findViewById(R.id.userdesc_tv);
		userDesc.setSelected(true);
		tabLayout = header.findViewById(R.id.usertab_layout);
		
		indexTab = (TextView) header.findViewById(R.id.index_tv);
		dynamicTab = (TextView) header.findViewById(R.id.dynamic_tv);
		scapeTab = (TextView) header.findViewById(R.id.scape_tv);
    }
	
	@Override
	protected final void initListener() {
		userId = getIntent().getStringExtra("current_userid");
		// The bottom bar is hidden when the profile belongs to the logged-in user and shown for
		// anyone else.
		if (StringUtils.isEqual(userId, MyApplication.userCenter.userId)) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}
		indexAdapter = new UserInfoAdapter(this);
		dynamicAdapter = new CircleDynamicAdapter(this);
		dynamicAdapter.loading = false;
		listView.setAdapter(dynamicAdapter);
		showLoading(true);
		// The home request and the first post page (started by onClick with a null list) are in
		// flight at the same time.
		requestUserHome();
		// Calling onClick directly makes the posts tab the default and sends this call through the
		// same NBSEventTrace hook as a real tap.
		onClick(dynamicTab);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
	        case R.id.user_imageview:
	        	if (StringUtils.isValid(imageUrl)) {
	        		startActivity(new Intent(this, FullImageActivity.class).putExtra("imageUrl", imageUrl));
	        	}
	        	break;
	        	
	        case R.id.addattention:
	        	String s = attentionText.getText().toString();
	        	// The last argument is 0 when the label currently reads the unfocus string and 1
	        	// otherwise; e.g. a label showing that string sends 0.
	        	BusApiClient.SingletonHolder.getInstance().toggleAttention(this, 
	        						String.valueOf(userId), getString(R.string.unfocus).equals(s)?0:1, 
	        						new AttentionCallback(this));
	        	break;
	        	
	        case R.id.privatechat:
	        	startActivity(new Intent(this, P2PPrivateLetter.class)
	        						.putExtra("to_uid", String.valueOf(userId)));
	        	break;
	        	
	        case R.id.index_tv:
	        	selectTab(0);
	        	// The info tab only allows pull-from-start, while the posts and scape tabs allow
	        	// BOTH so they can also load more.
	        	listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	        	listView.setAdapter(indexAdapter);
	        	break;
	        	
	        case R.id.dynamic_tv:
	        	selectTab(1);
	        	listView.setMode(PullToRefreshBase.Mode.BOTH);
	            if (dynamicAdapter == null) {
	            	dynamicAdapter = new CircleDynamicAdapter(this);
	            }
	        	listView.setAdapter(dynamicAdapter);
	        	// Posts are fetched only the first time the tab opens; later switches reuse the
	        	// stored list until something replaces it.
	        	if (dynamicList == null) {
					showLoading(true);
			        loadDynamic(null);
	        	}
	        	break;
	        	
	        case R.id.scape_tv:
	        	listView.setMode(PullToRefreshBase.Mode.BOTH);
	        	selectTab(2);
	            // The scape adapter is created the first time this tab is opened.
	            if (scapeAdapter == null) {
	            	scapeAdapter = new StreetScapeAdapter(this);
	            }
	        	listView.setAdapter(scapeAdapter);
	        	if (scapeList == null) {
	        		showLoading(true);
	        		loadScape(null);
	        	}
	        	break;
		}
	}
	
	/**
	 * The chosen tab gets icon_resline and dark text rgb(53,53,53); the other two get
	 * icon_whiteline and grey rgb(153,153,153), each drawable set with argument 3.
	 */
	private void selectTab(int index) {
		tabIndex = index;
		int i = R.drawable.icon_resline;
		
		AppUtils.setCompoundDrawable(this, 3, indexTab, index == 0?i:R.drawable.icon_whiteline);
		AppUtils.setCompoundDrawable(this, 3, dynamicTab, 1 == index?i:R.drawable.icon_whiteline);
		AppUtils.setCompoundDrawable(this, 3, scapeTab, 2 == index?i:R.drawable.icon_whiteline);
		
		indexTab.setTextColor(index == 0?Color.rgb(53, 53, 53):Color.rgb(153, 153, 153));
		dynamicTab.setTextColor(1 == index?Color.rgb(53, 53, 53):Color.rgb(153, 153, 153));
		scapeTab.setTextColor(2 == index?Color.rgb(53, 53, 53):Color.rgb(153, 153, 153));
	}

	public static void setImageUrl(personal_main_activity activity, String url) {
		activity.imageUrl = url;
	}
	
	public static void refreshUserHome(personal_main_activity activity) {
		activity.requestUserHome();
	}
	
	private void requestUserHome() {
		// homeLoaded is cleared before the request so callers can tell that a home request is
		// pending.
		homeLoaded = false;
		ApiClient client = ApiClient.Holder.getInstance();
		String uid = userId;
		UserCenterCallback callback = new UserCenterCallback(this);
		// The URL joins userHomeUrl, the "mid" user parameter, the hash pair for the viewed id
		// under "getUserHome" and that id as user_id.
		String url = ApiEndpoints.userHomeUrl + MyApplication.getUserParam("mid")
				+ MyApplication.hashPairWithKey(uid, "getUserHome") + "&user_id=" + uid;
		new ApiClient(this).request(url, (String) null, new UserInfoHandler(client, callback));
	}
	
	public static void loadDynamicPage(personal_main_activity activity, String mode) {
		activity.loadDynamic(mode);
	}
	
	private void loadDynamic(String mode) {
		// A null or refresh mode resets to page 1, while each load-more mode moves ahead by one;
		// e.g. refresh, more, more asks for pages 1, 2 and 3.
		if (loadMoreFlag.equals(mode)) {
			dynamicPage ++;
		} else {
			dynamicPage = 1;
		}
		dynamicLoaded = false;
		// The mode is handed to PersonalListCallback along with this activity; the 3 and the null
		// are passed through unchanged.
		BusApiClient.SingletonHolder.getInstance()
    	.loadPosts(this, userId, 3, dynamicPage, null, new PersonalListCallback(this, mode));
    }
	
	public static void loadScapePage(personal_main_activity activity, String mode) {
		activity.loadScape(mode);
	}
	
	private void loadScape(String mode) {
		if (loadMoreFlag.equals(mode)) {
			scapePage ++;
		} else {
			scapePage = 1;
		}
		scapeLoaded = false;
		StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		String uid = userId;
		int page = scapePage;
		StreetScapeCallback callback = new StreetScapeCallback(this, mode);
		// request parameters as name+value pairs, passed alongside the url
		String[] params = {"euid" + uid, "lat" + MyApplication.latitude, "lon" + MyApplication.longitude,
				"pageIndex" + page, "pageSize9"};
		// The query string carries the same page size, page, location and user id as the params
		// array.
		String url = StreetViewUrls.mylistPath + "?pageSize=9&pageIndex=" + page + "&lat="
				+ MyApplication.latitude + "&lon=" + MyApplication.longitude + "&euid=" + uid;
		// Config.streetViewUrl is the base, and StreetScapeRequestCallback hands the response to
		// the service and the mode-aware callback.
		new FormRequest(this).getWithSignature(Config.streetViewUrl, params, url,
				new StreetScapeRequestCallback(service, callback));
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 4000:
					if (result != null) {
						int position = result.getIntExtra("position", -1);
						int flag = result.getIntExtra("flag", 0);
						// A missing position defaults to -1 and ends the handling, as does having
						// no adapter or no stored posts.
						if (-1 == position || dynamicAdapter == null
								|| dynamicList == null
								|| dynamicList.isEmpty()) {
							break;
						}
						// flag 0, which is also the default when the extra is missing, removes the
						// post at that position and rebinds the list to the adapter.
						if (flag == 0) {
							dynamicList.remove(position);
							dynamicAdapter.items = dynamicList;
							dynamicAdapter.notifyDataSetChanged();
						} else {
							// An update is applied only when the position is in range and the post
							// id at it matches, so a shifted list leaves other posts alone.
							if (dynamicList.size() > position) {
								CircleDynamicBean bean = (CircleDynamicBean) dynamicList.get(position);
								String id = result.getStringExtra("post_id");
								if (bean.id.equals(id)) {
									int is_digg = result.getIntExtra("is_digg", 0);
									int digg_count = result.getIntExtra("digg_count", 0);
									int reply_all_count = result.getIntExtra("reply_all_count", 0);
									// is_digg is stored in status, digg_count in type and
									// reply_all_count in praiseState; e.g. status 0 with is_digg 1
									// updates all three and refreshes the list.
									if ((bean.status != is_digg) || (bean.type != digg_count) || (bean.praiseState != reply_all_count)) {
										bean.status = is_digg;
										bean.type = digg_count;
										bean.praiseState = reply_all_count;
										dynamicAdapter.notifyDataSetChanged();
									}
								}
							}
						}
					}
					break;

				}
			super.onActivityResult(requestCode, resultCode, result);
		}
	}
}
