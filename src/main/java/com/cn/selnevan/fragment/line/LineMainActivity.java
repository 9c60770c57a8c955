/*
 * Shows one bus on a line: a header with the rob info holder or a rob button, up to five
 * passengers, and a paged pull-to-refresh list of posts below. initView inflates the header into
 * the list and initData attaches listeners. initListener reads line, bus and rob info from the
 * intent, loads riders and requests the first page of posts. Results from robbing, writing a post
 * or viewing a post come back through onActivityResult, which reloads posts or redraws the header.
 * A successful rob is reported to the caller with RESULT_OK when the user leaves.
 */
package com.cn.selnevan.fragment.line;

import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.AvatarResources;
import app.ui.BusLineApi;
import app.ui.CircleDynamicAdapter2;
import app.ui.CircleDynamicListHandler;
import app.ui.ApiClient;
import app.ui.LineMainDataCallback;
import app.ui.LineMainNamingClickListener;
import app.ui.LineMainOwnerClickListener;
import app.ui.LineMainPersonalClickListener;
import app.ui.LineMainRefreshListener;
import app.ui.LineMainResultCallback;
import app.ui.LineMainUserListCallback;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Random;

public class LineMainActivity extends BaseActivity {

	//dynamics
	private PullToRefreshListView listView;
	//list header view
	private ImageView userAvatarView;
	private View userInfoLayout;
	private ImageView sexImageView;
	private TextView usernameView,ageView,signView;
	private TextView moreRobView ,morePassView,emptyPassView;
	private View emptyPostView,dividerView,robButton,newPostView;
	//passengers
	private LinearLayout passengersLayout ;
	//adapter
	private CircleDynamicAdapter2 adapter;
	
	private TextView titleView;
	public static View getDividerView(LineMainActivity lineMainActivity) {
		return lineMainActivity.dividerView;
	}
	public static View getEmptyPostView(LineMainActivity lineMainActivity) {
		return lineMainActivity.emptyPostView;
	}
	public static CircleDynamicAdapter2 getAdapter(LineMainActivity lineMainActivity) {
		return lineMainActivity.adapter;
	}
	/**
	 * Read from the "data" extra; when null, no user is shown and the rob button is offered.
	 */
	private LineRobInfo robInfo;
	private String lineId,busId;
	public static String getLineId(LineMainActivity lineMainActivity) {
		return lineMainActivity.lineId;
	}
	public static String getBusId(LineMainActivity lineMainActivity) {
		return lineMainActivity.busId;
	}
	/**
	 * page data
	 */
	private boolean firstLoad = true;
	/**
	 * Used in the title and forwarded to the passenger list screen.
	 */
	private String lineName;
	/**
	 * Page of posts to request; any load that is not load-more resets it to 1.
	 */
	private int pageIndex = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.linemain_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		titleView = (TextView) findView(R.id.content_title_textview);
		listView = (PullToRefreshListView) findView(R.id.linepost_listview);
		View view = LayoutInflater.from(this).inflate(R.layout.linemain_head_item, null);
		// Added to the inner ListView as a header, so it scrolls together with the posts.
		listView.getRefreshableView().addHeaderView(view);
		userAvatarView = (ImageView) view.findViewById(R.id.user_imageview);
		userInfoLayout = view.findViewById(R.id.userinfolayout);
		sexImageView = (ImageView) view.findViewById(R.id.sex_imageview);
		usernameView = (TextView) view.findViewById(R.id.username_tv);
		ageView = (TextView) view.findViewById(R.id.age_tv);
		signView = (TextView) view.findViewById(R.id.usersign_tv);
		robButton = view.findViewById(R.id.rob_btn);
		moreRobView = (TextView) view.findViewById(R.id.morerob_tv);
		morePassView = (TextView) view.findViewById(R.id.morepass_tv);
		// Stays hidden until showPassengers receives a non-empty list.
		morePassView.setVisibility(View.INVISIBLE);
		emptyPassView = (TextView) view.findViewById(R.id.emptypass_tv);
		newPostView = view.findViewById(R.id.newpost_tv);
		emptyPostView = view.findViewById(R.id.emptypost_tv);
		dividerView = view.findViewById(R.id.line1);
		//passengers
		passengersLayout = (LinearLayout) view.findViewById(R.id.passengers_layout);
	}

	@Override
	protected final void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new LineMainRefreshListener(this));
		// These three clicks are handled by this activity's onClick.
		robButton.setOnClickListener(this);
		morePassView.setOnClickListener(this);
		newPostView.setOnClickListener(this);
		
	}

	@Override
	protected final void initListener() {
		// A missing extra leaves its field null, and the title then shows "null" for that part.
		robInfo = (LineRobInfo) getIntent().getSerializableExtra("data");
		lineId = getIntent().getStringExtra("line_id");
		lineName = getIntent().getStringExtra("lineName");
		busId = getIntent().getStringExtra("bus_id");
		titleView.setText(lineName + " " + getString(R.string.busid)+busId);
		showRobInfo(robInfo);
		adapter = new CircleDynamicAdapter2(this);
		// The adapter gets the same bus and line ids that the posts request uses.
		adapter.busId = busId;
		adapter.lineId = lineId;
		listView.setAdapter(adapter);
		BusLineApi instance = BusLineApi.InstanceHolder.getInstance();
		// The rider request and the first posts request both start here, each with its own
		// callback holding this activity.
		instance.loadRiders(this, busId, lineId, new LineMainUserListCallback(this));
		setLoading(true);
		loadPosts(null);
	}
	
	private void showRobInfo(LineRobInfo robInfo) {
		// The rob button shows only when there is no rob info at all. Rob info with status 0 fills
		// the user block; any other status hides the button and leaves the user block as it was.
		robButton.setVisibility(robInfo == null?View.VISIBLE:View.GONE);
		if (robInfo != null && robInfo.status == 0) {
			signView.setMaxLines(1);
			userInfoLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(robInfo.avatar, userAvatarView, displayOptions);
			sexImageView.setBackgroundResource(robInfo.sex == 1?R.drawable.icon_male : R.drawable.icon_female);
			usernameView.setText(robInfo.name);
			// Age text appears only for a valid birth value, as the computed age plus the ageold
			// string; otherwise the text is set to null.
			ageView.setText(StringUtils.isValid(robInfo.birth)?AppUtils.getAge(robInfo.birth, null)+getString(R.string.ageold) : null);
			signView.setText(robInfo.signature);
			robButton.setVisibility(View.GONE);
			moreRobView.setVisibility(View.VISIBLE);
			userAvatarView.setOnClickListener(new LineMainPersonalClickListener(this,robInfo));
		}
		// Attached even when robInfo is null, which the listener then receives.
		moreRobView.setOnClickListener(new LineMainNamingClickListener(this,robInfo));
	}

	public static boolean isFirstLoad(LineMainActivity lineMainActivity){
		return lineMainActivity.firstLoad;
	}
	/**
	 * Always sets true; only loadPosts clears the flag.
	 */
	public static void setFirstLoad(LineMainActivity lineMainActivity){
		lineMainActivity.firstLoad = true;
	}

	public static void loadPage(LineMainActivity lineMainActivity, String tag){
		lineMainActivity.loadPosts(tag);
	}
	/**
	 * tag 是否是加载更多，默认刷新页面
	 * @param tag
	 */
	private void loadPosts(String tag){
		// A load-more tag asks for the next page; null, as passed from initListener and
		// onActivityResult, reloads page 1.
		if (loadMoreTag.equals(tag)) {
			pageIndex ++;
		}else pageIndex = 1;
			firstLoad = false;
			BusLineApi instance = BusLineApi.InstanceHolder.getInstance();
			LineMainDataCallback callback = new LineMainDataCallback(this, tag);
			// Adds bus id, line id and page to busPostsUrl, then the "mid" user parameter and the
			// value hashPairWithKey gives for the bus id and "busPosts".
			String url = ApiEndpoints.busPostsUrl + "&busId=" + busId + "&lineId=" + lineId + "&page=" + pageIndex
					+ MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(busId, "busPosts");
			// The request has no body; CircleDynamicListHandler gets the response together with
			// the BusLineApi instance and a callback holding this activity and the tag.
			new ApiClient(this).request(url, (String) null,
					(ApiClient.TextCallback) new CircleDynamicListHandler(instance, callback));
	}
	
	private ArrayList<CircleDynamicBean> posts;
	
	public static void setPosts(LineMainActivity lineMainActivity,ArrayList posts){
		lineMainActivity.posts = posts;
	}
	public static ArrayList getPosts(LineMainActivity lineMainActivity){
		return lineMainActivity.posts;
	}
	public static PullToRefreshListView getListView(LineMainActivity lineMainActivity) {
		return lineMainActivity.listView;
	}

	/**
	 * Set once a rob returns result 0; onBackPressed then reports RESULT_OK.
	 */
	private boolean hasRobbed;
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.obtainaward_btn:
			// Requests the line award while showing the loading state; LineMainResultCallback
			// receives this activity.
			setLoading(true);
			BusLineApi instance = BusLineApi.InstanceHolder.getInstance();
			instance.loadLineAward(this, busId, lineId, new LineMainResultCallback(this));
			break;
		case R.id.rob_btn://我要抢
			// Both the rob and new-post actions send a user to login when
			// ScreenUtils.verboseEnabled is false, and open nothing else.
			if (!ScreenUtils.verboseEnabled) {//未登陆
				MyApplication.startLogin(this);
				return;
			}
			// setClass changes this activity's own intent, so RobLineActivity receives every extra
			// this screen got; 3003 is the request code handled in onActivityResult.
			startActivityForResult(getIntent().setClass(this, RobLineActivity.class), 3003);
			break;
		case R.id.morepass_tv://更多乘客
			// Forwards the same bus id, line id and line name this screen received.
			startActivity(new Intent(this, LinePassengerActivity.class)
			.putExtra("bus_id", busId).putExtra("line_id", lineId).putExtra("lineName", lineName));
			break;
		case R.id.newpost_tv:
			//写新贴
			if (!ScreenUtils.verboseEnabled) {//未登陆
				MyApplication.startLogin(this);
				return;
			}
			// Request code 3005 makes onActivityResult reload page one of posts.
			startActivityForResult(new Intent(this, WriteNewDynamicActivity.class)
			.putExtra("bus_id", busId).putExtra("line_id", lineId), 3005);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns here, before the switch and without calling
		// super.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
		case 3005://发表动态
			setLoading(true);
			loadPosts(null);
			break;
		// 4000 reloads posts only when the returned intent sets isFromLineMain or isdel.
		case 4000:
			if (data != null && 
					(data.getBooleanExtra("isFromLineMain", false)
					|| data.getBooleanExtra("isdel", false))) {
				setLoading(true);
				loadPosts(null);
			}
			break;
		case 3003://我要抢
			// Only result 0 counts; a missing extra reads as -1.
			if (data != null && data.getIntExtra("result", -1) == 0) {
				hasRobbed = true;
				// Builds the header's rob info from fields of MyApplication.userCenter plus the
				// time returned by the rob screen, then redraws the header with it.
				LineRobInfo robInfo = new LineRobInfo();
				robInfo.avatar = MyApplication.userCenter.address;
				robInfo.userId = MyApplication.userCenter.phone;
				robInfo.name = MyApplication.userCenter.nickname;
				robInfo.sex = MyApplication.userCenter.age;
				robInfo.birth = MyApplication.userCenter.avatarUrl;
				robInfo.signature = MyApplication.userCenter.signature;
				if (data != null) {
					robInfo.time = data.getStringExtra("time");
				}
				showRobInfo(robInfo);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onBack(View v) {
		// The top bar's back action goes through onBackPressed, so a rob is still reported.
		onBackPressed();
	}
	@Override
	public void onBackPressed() {
		// Without a rob, the caller gets the activity's default result.
		if (hasRobbed) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
	
	/**
	 * 乘客显示
	 * @param mainActivity
	 * @param userList
	 */
	public static void showPassengers(LineMainActivity mainActivity, ArrayList userList) {
		// A null or empty list keeps the more link hidden and leaves passengersLayout and
		// emptyPassView untouched.
		if (userList == null || userList.isEmpty()) {
			mainActivity.morePassView.setVisibility(View.INVISIBLE);
			return;
		}else{
			mainActivity.morePassView.setVisibility(View.VISIBLE);
			mainActivity.passengersLayout.setVisibility(View.VISIBLE);
			mainActivity.emptyPassView.setVisibility(View.GONE);
		}
		LayoutInflater inflater= LayoutInflater.from(mainActivity);
		int userSize = userList.size();
		// At most five passengers are drawn: eight users give five views, three users give three.
		int userMaxSize = (userSize>5?5:userSize);
		for (int i = 0; i < userMaxSize; i++) {
			UserCenter passenger = (UserCenter) userList.get(i);
			View passengerView = inflater.inflate(R.layout.passengers_item, null);
			// Each view takes a fifth of ScreenUtils.maxWidth, so five fill that width; -2 is
			// WRAP_CONTENT for the height.
			passengerView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.maxWidth/5, -2));
			mainActivity.passengersLayout.addView(passengerView);
			ImageView avatarImageView = (ImageView) passengerView.findViewById(R.id.passenger_imageview);
			TextView ageTextView = (TextView) passengerView.findViewById(R.id.passengerage_tv);
			if (StringUtils.isValid(passenger.address)) {
				mainActivity.imageLoader.displayImage(passenger.address, avatarImageView, mainActivity.displayOptions);
			}else{
				// Without a valid avatar URL, nextInt(20) picks one of defaultAvatars 0 to 19, so
				// the image can differ on each call.
				avatarImageView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(mainActivity.getResources(), 
							AvatarResources.defaultAvatars[new Random().nextInt(20)]));
			}
			// An age of 1 picks the male icon and blue text, and any other value the female icon
			// and red text; the age text is computed from avatarUrl when that value is valid and
			// left empty otherwise.
			AppUtils.setCompoundDrawable(mainActivity, 0, ageTextView, 1 == passenger.age ?R.drawable.icon_male:R.drawable.icon_female);
			ageTextView.setTextColor(1 == passenger.age?Color.rgb(63, 151, 233):Color.rgb(223, 99, 87));
			ageTextView.setText(StringUtils.isValid(passenger.avatarUrl)?AppUtils.getAge(passenger.avatarUrl, null)+mainActivity.getString(R.string.ageold) : "");
			passengerView.setOnClickListener(new LineMainOwnerClickListener(mainActivity,passenger));
		}
		
		
	}

}
