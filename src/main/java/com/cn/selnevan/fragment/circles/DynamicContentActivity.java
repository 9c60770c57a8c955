/*
 * Shows one circle post and its replies in a pull-to-refresh list whose header holds the post.
 * When the istweeted extra is true, a forwarded-post header is used instead. Startup first loads
 * domain settings if Config.baseUrlH is not valid; otherwise it goes straight to loadReplies,
 * where a first-page load also requests the post detail. Network results arrive in callback
 * objects built from this activity, which read and write its post bean, reply list and flags
 * through the static accessors. Liking, replying and viewing likers need login, and leaving hands
 * the post's latest state back to the caller.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.ApiResultHandler;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.BackPressDialogListener;
import app.ui.Config;
import app.ui.CircleActionHelper;
import app.ui.BusApiClient;
import app.ui.DeletePostResultHandler;
import app.ui.DynamicAvatarLoadFailListener;
import app.ui.DynamicContentErrorListener;
import app.ui.DynamicContentLoadCallback;
import app.ui.DynamicContentRefreshListener;
import app.ui.DynamicContentTagListener;
import app.ui.DynamicContentTextListener;
import app.ui.DynamicDeleteCallback;
import app.ui.DynamicDeleteConfirmListener;
import app.ui.DynamicImageLoadFailListener;
import app.ui.DynamicReplyLoadCallback;
import app.ui.DynamicShareListener;
import app.ui.ImageLoadClearListener;
import app.ui.StringUtils;
import app.ui.OpenAvatarClickListener;
import app.ui.OpenImagesClickListener;
import app.ui.PersonalCenterClickListener;
import app.ui.PriseResultCallback;
import app.ui.ReplyDeleteCallback;
import app.ui.ReplyItemCallback;
import app.ui.ReplyListAdapter2;
import app.ui.ReplyListHandler;
import app.ui.ReplyMorePopup;
import app.ui.ScreenUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.cn.selnevan.fragment.view.CircleTextView;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.cn.selnevan.view.circleimage.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class DynamicContentActivity extends BaseActivity {

	private PullToRefreshListView replyListView;
	private ReplyListAdapter2 replyAdapter;
	private View emptyView, headerView, showPicView, prisedPeopleView,
			dividerLine, postContentLayout;
	private ImageView prisedImageView, bottomPrisedImageView, userImageView;
	private TextView userNameText, fromLabel, fromText, bottomPrisedNumText,
			prisedNumText, timeText, replyNumText, allReplyNumText;
	private CircleTextView tweedText, contentText;
	private LinearLayout imagesLayout, firstImagesLayout, secondImagesLayout,
			thirdImagesLayout, prisedUserLayout;
	/**
	 * Cleared at the start of each reply request and set true again only through enableLoad; other
	 * classes read it through isCanLoad.
	 */
	private boolean canLoad = true;
	/**
	 * pageIndex is 1 after a fresh load and rises by one with each load-more. replyIndex is only
	 * stored and read through its accessors.
	 */
	private int pageIndex = 1, replyIndex;
	private String postId;
	private ArrayList<DynamicReplyBean> replyList;
	private CircleDynamicBean dynamicBean;
	private ReplyMorePopup sharePanel;
	/**
	 * Created on the first share click and reused after that.
	 */
	public CircleActionHelper shareDialog;
	// 显示用户头像时，需要显示的像素尺寸
	private int imageSize, imageMargin;
	/**
	 * Set from the bus_id extra of a 4001 result and handed back to the caller on leaving.
	 */
	boolean fromLineMain;
	public boolean canRequestDetail = true;
	private boolean isTweeted; // 是否存在转发内容

	private String busId, lineId;// 巴士ID和线路ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dynamiccontent_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		replyListView = (PullToRefreshListView) findView(R.id.dynamicreply_listview);
		// 判断当前展示的帖子是否存在转发的内容
		isTweeted = getIntent().getBooleanExtra("istweeted", false);
		// The forwarded header has a text view, a picture link and one image row; the plain header
		// has three image rows. The other variant's fields stay null, so any code that uses them
		// must check isTweeted first.
		if (isTweeted) {
			headerView = inflater.inflate(R.layout.dynamiccontent_tweeted_head,
					null);
		} else {
			headerView = inflater.inflate(R.layout.dynamiccontent_head, null);
		}
		replyListView.getRefreshableView().addHeaderView(headerView);
		bottomPrisedImageView = (ImageView) findView(R.id.bottomprisedimageview);
		bottomPrisedNumText = (TextView) findView(R.id.bottomprisednum_tv);
		replyNumText = (TextView) findView(R.id.replynum_tv);
		allReplyNumText = (TextView) headerView
				.findViewById(R.id.allreplynum_tv);
		emptyView = findView(R.id.empty_view);
		prisedPeopleView = headerView.findViewById(R.id.prisedpeople);
		dividerLine = headerView.findViewById(R.id.line);
		userImageView = (ImageView) headerView
				.findViewById(R.id.userimageview);
		userNameText = (TextView) headerView.findViewById(R.id.username_tv);
		fromLabel = (TextView) headerView.findViewById(R.id.from);
		fromText = (TextView) headerView.findViewById(R.id.from_tv);
		timeText = (TextView) headerView.findViewById(R.id.time_tv);
		contentText = (CircleTextView) headerView.findViewById(R.id.content_tv);
		prisedUserLayout = (LinearLayout) headerView
				.findViewById(R.id.priseduser_layout);
		prisedImageView = (ImageView) headerView
				.findViewById(R.id.prisedimageview);
		prisedNumText = (TextView) headerView.findViewById(R.id.prisednum_tv);

		contentText.mentionListener = new DynamicContentTagListener(this);

		userImageView.setOnClickListener(new PersonalCenterClickListener(this));
		prisedPeopleView.setOnClickListener(this);

		if (isTweeted) {
			tweedText = (CircleTextView) headerView.findViewById(R.id.tweed_tv);
			showPicView = headerView.findViewById(R.id.showpic_tv);
			imagesLayout = (LinearLayout) headerView
					.findViewById(R.id.images_layout);

			// Looked up in the activity layout, not in the header.
			postContentLayout = findView(R.id.postcontent_layout);

			postContentLayout.setOnClickListener(this);
			showPicView.setOnClickListener(this);
		} else {
			firstImagesLayout = (LinearLayout) headerView
					.findViewById(R.id.images_layout1);
			secondImagesLayout = (LinearLayout) headerView
					.findViewById(R.id.images_layout2);
			thirdImagesLayout = (LinearLayout) headerView
					.findViewById(R.id.images_layout3);
		}
	}

	@Override
	protected final void initData() {
		// BOTH enables both pull-down refresh and pull-up load-more, and the one refresh listener
		// receives both.
		replyListView.setMode(PullToRefreshBase.Mode.BOTH);
		replyListView.setOnRefreshListener(new DynamicContentRefreshListener(
				this));
		// tweedText exists only with the forwarded header.
		if (tweedText != null)
			tweedText.mentionListener = new DynamicContentTextListener(this);
	}

	@Override
	protected final void initListener() {
		// Avatar side is a ninth of ScreenUtils.maxWidth, so 1080 gives 120 px. The margin is 10
		// dp converted to pixels.
		imageSize = ScreenUtils.maxWidth / 9;
		imageMargin = AppUtils.dipToPx(this, 10.0F);

		// 获取传入的id
		postId = getIntent().getStringExtra("postid");
		busId = getIntent().getStringExtra("bus_id");
		lineId = getIntent().getStringExtra("line_id");

		replyAdapter = new ReplyListAdapter2(this);
		replyAdapter.listener = adapterListener;
		replyListView.setAdapter(replyAdapter);
		// Both branches show the loading state. Without a valid base URL,
		// DynamicContentErrorListener is passed to the domain load; otherwise the first page loads
		// at once.
		if (!StringUtils.isValid(Config.baseUrlH)) {
			showLoading(true);
			AppConfig.AppConfigHolder.getInstance().loadDomains(
					new DynamicContentErrorListener(this));
		} else {
			showLoading(true);
			loadReplies(null);
		}
	}

	/**
	 * Requests one page of 10 replies. When minReplyId equals loadMoreTag, the next page is
	 * requested: after pages 1 and 2, it asks for page=3. Any other value, null included, restarts
	 * at page 1 and also asks for the post detail. The callback receives the same minReplyId.
	 */
	private void loadReplies(String minReplyId) {
		// Calling equals on the tag keeps a null minReplyId safe.
		if (loadMoreTag.equals(minReplyId))
			pageIndex++;
		else {
			pageIndex = 1;
			fetchPostDetail(); // 刷新主贴内容
		}
		canLoad = false;

		BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
		String url = ApiEndpoints.repliesUrl + "&id=" + postId
				+ "&count=10&page=" + pageIndex
				+ MyApplication.getUserParam("mid")
				+ MyApplication.hashPairWithKey(postId, "getReplys");
		new ApiClient(this).request(url, (String) null, new ReplyListHandler(
				circleApi, postId, new DynamicReplyLoadCallback(this,
						minReplyId)));
	}

	/**
	 * Sends at most one detail request until canRequestDetail is set true again. The flag is
	 * public, so other code can reset it.
	 */
	private void fetchPostDetail() {
		if (canRequestDetail) {
			canRequestDetail = false;
			BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
			String url = ApiEndpoints.postDetailsUrl + "&id=" + postId
					+ MyApplication.getUserParam("mid")
					+ MyApplication.hashPairWithKey(postId, "getPostDetails");
			new ApiClient(this).request(url, (String) null,
					new ApiResultHandler(circleApi,
							new DynamicContentLoadCallback(this)));
		}
	}

	/**
	 * Field initializers run during construction, so this listener is already set when
	 * initListener hands it to the adapter.
	 */
	ReplyListAdapter2.OnReplyClickListener adapterListener = new ReplyItemCallback(
			this);

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent;
		switch (view.getId()) {

		// Opens another instance of this screen, passing the bean's title field as the postid
		// extra.
		case R.id.postcontent_layout: // 跳转显示转发内容
			if (dynamicBean != null) {
				startActivity(new Intent(DynamicContentActivity.this,
						DynamicContentActivity.class).putExtra("postid",
						dynamicBean.title));
			}
			break;
		case R.id.showpic_tv: // 显示大图
			if (dynamicBean != null) {
				startActivity(new Intent(DynamicContentActivity.this,
						FullImageActivity.class).putExtra("imageUrl",
						dynamicBean.location));
			}
			break;

		// Share values depend on replyCount. With 0, they are address, createTime and the first
		// imageUrls entry, or null when that list is null or empty. With any other count, they are
		// remark, avatarUrl and location. summary is the link in both cases.
		case R.id.share_layout: // 分享
			if (dynamicBean != null) {
				if (shareDialog == null)
					shareDialog = new CircleActionHelper();
				String title = dynamicBean.replyCount == 0 ? dynamicBean.address
						: dynamicBean.remark;
				String description = dynamicBean.replyCount == 0 ? dynamicBean.createTime
						: dynamicBean.avatarUrl;
				String image = dynamicBean.replyCount == 0 ? (dynamicBean.imageUrls == null || dynamicBean.imageUrls
						.isEmpty()) ? null : dynamicBean.imageUrls.get(0)
						: dynamicBean.location;
				String webUrl = dynamicBean.summary;
				shareDialog.showMorePopup(this, dynamicBean.userId,
						dynamicBean.replyCount, view, new DynamicShareListener(
								this, title, image, description, webUrl));
			}
			break;

		case R.id.prised_layout:// 点赞
			// When verboseEnabled is false, login opens with code 1000 and the click stops there.
			// A successful login reloads the replies in onActivityResult.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginForResult(this, 1000);
				return;
			}
			if (dynamicBean == null)
				break;
			// Passes the current status so the call can toggle the like.
			BusApiClient.SingletonHolder.getInstance().togglePostDigg(this, dynamicBean.id,
					dynamicBean.status, new PriseResultCallback(this));
			break;
		case R.id.reply_layout:// 跳转到回复界面
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginForResult(this, 1000);
				return;
			}
			if (dynamicBean == null)
				break;
			intent = new Intent(this, DyanmicReplyActivity.class).putExtra(
					"id", dynamicBean.id);
			// After code 21 succeeds, the header is shown and the list reloads from page 1.
			startActivityForResult(intent, 21);
			break;
		case R.id.prisedpeople:// 获取点赞的好友列表
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginForResult(this, 1000);
				return;
			}
			if (dynamicBean == null)
				break;
			// The title extra is the string resource id, an int, not the text.
			startActivity(new Intent(this, PostPrisedListActivity.class)
					.putExtra("id", dynamicBean.id).putExtra("title",
							R.string.prisedpeople));
			break;
		}
	}

	/**
	 * The confirm listener sits on the negative button labelled ok. The positive button, labelled
	 * cancel, has no listener and only closes the dialog.
	 */
	public static void showDeleteDialog(final DynamicContentActivity activity) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.prompt).setMessage(R.string.delpost_confirm)
				.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setNegativeButton(R.string.ok,
				new DynamicDeleteConfirmListener(activity)).setPositiveButton(
				R.string.cancel, null).show();
	}

	/**
	 * dynamicBean must be set, since its id is read directly.
	 */
	public static void deletePost(final DynamicContentActivity activity) {
		activity.showLoading(true);
		BusApiClient.SingletonHolder.getInstance().deletePost(activity,
				activity.dynamicBean.id, new DynamicDeleteCallback(activity));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and super is called only for them.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 21:
				replyListView.showHeader(true);
				loadReplies(null);
				break;
			case 1000: // 登录后操作，例如刷新列表
				loadReplies(null);
				break;

			case 4001:
				if (data != null) {
					fromLineMain = data.getStringExtra("bus_id") != null;
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBack(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// With a loaded bean, the caller gets RESULT_OK (-1). The extras are the post id, the
		// status, type and praiseState fields under the is_digg, digg_count and reply_all_count
		// keys, the original position (-1 if none) and fromLineMain. Without a bean, a result is
		// set only when fromLineMain is true.
		if (dynamicBean != null) {
			Intent intent = new Intent();
			intent.putExtra("flag", 1).putExtra("post_id", dynamicBean.id)
					.putExtra("is_digg", dynamicBean.status)
					.putExtra("digg_count", dynamicBean.type)
					.putExtra("reply_all_count", dynamicBean.praiseState)
					.putExtra("position", (getIntent().getIntExtra("position", -1)))
					.putExtra("isFromLineMain", fromLineMain);
			setResult(-1, intent);
		} else if (fromLineMain) {
			setResult(RESULT_OK, new Intent().putExtra("isFromLineMain",
					fromLineMain));
		}
		super.onBackPressed();
	}

	/**
	 * Maps a liker's name to an id through the same index in the two parallel lists: a name at
	 * index 2 opens praiserIds.get(2). A null name, missing lists, an unknown name or an index
	 * past praiserIds does nothing.
	 */
	public static void openUserByName(DynamicContentActivity activity,
			String name) {
		if (name == null || activity.dynamicBean == null
				|| activity.dynamicBean.praiserNames == null
				|| activity.dynamicBean.praiserIds == null)
			return;
		int index = activity.dynamicBean.praiserNames.indexOf(name);
		if (-1 == index || index >= activity.dynamicBean.praiserIds.size())
			return;
		String userId = activity.dynamicBean.praiserIds.get(index);
		if (!ScreenUtils.verboseEnabled) {
			MyApplication.startLoginForResult(activity, 1000);
		} else {
			activity.startActivity(new Intent(activity, personal_main_activity.class)
					.putExtra("current_userid", userId));
		}
	}

	public static void showFrom(DynamicContentActivity activity, String from) {
		if (!StringUtils.isValid(from)) {
			activity.fromLabel.setVisibility(View.GONE);
			activity.fromText.setVisibility(View.GONE);
		} else {
			activity.fromLabel.setVisibility(View.VISIBLE);
			activity.fromText.setText(from);
		}
	}

	/**
	 * Rebuilds the liker strip each call with at most 5 round avatars. A null or empty list hides
	 * the section and makes the divider INVISIBLE, so the divider still takes up its space.
	 */
	public static void showPrisedUsers(DynamicContentActivity activity,
			ArrayList<UserCenter> users) {
		if (users == null || users.isEmpty()) {
			activity.dividerLine.setVisibility(View.INVISIBLE);
			activity.prisedPeopleView.setVisibility(View.GONE);
			return;
		}
		activity.dividerLine.setVisibility(View.VISIBLE);
		activity.prisedPeopleView.setVisibility(View.VISIBLE);

		int size = users.size();
		if (size > 5) { // 只展示最多5个人
			size = 5;
		}

		activity.prisedUserLayout.removeAllViews();
		for (int index = 0; index < size; index++) {
			UserCenter u = users.get(index);

			CircularImage iv = new CircularImage(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					activity.imageSize, activity.imageSize);
			iv.setLayoutParams(params);
			// The view keeps this same params object, so the margin set after setLayoutParams
			// still applies.
			params.leftMargin = activity.imageMargin;

			activity.prisedUserLayout.addView(iv);

			activity.imageLoader.displayImage(u.address, iv,
					activity.displayOptions, new ImageLoadClearListener(activity));
		}
	}

	/**
	 * These static accessors let classes holding this activity reach its private state and views.
	 */
	public static int getReplyIndex(DynamicContentActivity activity) {
		return activity.replyIndex;
	}

	public static void setReplyIndex(DynamicContentActivity activity,
			int replyIndex) {
		activity.replyIndex = replyIndex;
	}

	public static ArrayList<DynamicReplyBean> getReplyList(
			DynamicContentActivity activity) {
		return activity.replyList;
	}

	public static void setReplyList(DynamicContentActivity activity,
			ArrayList<DynamicReplyBean> replyList) {
		activity.replyList = replyList;
	}

	public static CircleDynamicBean getDynamicBean(
			DynamicContentActivity activity) {
		return activity.dynamicBean;
	}

	public static void setDynamicBean(DynamicContentActivity activity,
			CircleDynamicBean dynamicBean) {
		activity.dynamicBean = dynamicBean;
	}

	public static boolean isCanLoad(DynamicContentActivity activity) {
		return activity.canLoad;
	}

	public static void enableLoad(DynamicContentActivity activity) {
		activity.canLoad = true;
	}

	public static void requestReplies(DynamicContentActivity activity,
			String minReplyId) {
		activity.loadReplies(minReplyId);
	}

	public static TextView getAllReplyNumText(DynamicContentActivity activity) {
		return activity.allReplyNumText;
	}

	public static TextView getReplyNumText(DynamicContentActivity activity) {
		return activity.replyNumText;
	}

	public static TextView getPrisedNumText(DynamicContentActivity activity) {
		return activity.prisedNumText;
	}

	public static TextView getBottomPrisedNumText(
			DynamicContentActivity activity) {
		return activity.bottomPrisedNumText;
	}

	public static LinearLayout getImagesLayout(DynamicContentActivity activity) {
		return activity.imagesLayout;
	}

	public static View getShowPicView(DynamicContentActivity activity) {
		return activity.showPicView;
	}

	public static CircleTextView getContentText(DynamicContentActivity activity) {
		return activity.contentText;
	}

	public static CircleTextView getTweedText(DynamicContentActivity activity) {
		return activity.tweedText;
	}

	/**
	 * Nothing is shown once the activity is finishing, because a dialog cannot be attached to a
	 * closing window. The dialog is not cancelable, so the ok listener is the only way out.
	 */
	public static void showDialog(final DynamicContentActivity activity,
			String errorMessage) {
		if (!activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.prompt).setMessage(errorMessage)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false);
			builder.setPositiveButton(R.string.ok,
					new BackPressDialogListener(activity)).show();
		}
	}

	public static TextView getTimeText(DynamicContentActivity activity) {
		return activity.timeText;
	}

	public static TextView getUserNameText(DynamicContentActivity activity) {
		return activity.userNameText;
	}

	public static ImageView getBottomPrisedImageView(
			DynamicContentActivity activity) {
		return activity.bottomPrisedImageView;
	}

	public static ImageView getPrisedImageView(DynamicContentActivity activity) {
		return activity.prisedImageView;
	}

	public static ImageView getUserImageView(DynamicContentActivity activity) {
		return activity.userImageView;
	}

	public static View getEmptyView(DynamicContentActivity activity) {
		return activity.emptyView;
	}

	public static ReplyListAdapter2 getReplyAdapter(
			DynamicContentActivity activity) {
		return activity.replyAdapter;
	}

	public static PullToRefreshListView getReplyListView(
			DynamicContentActivity activity) {
		return activity.replyListView;
	}

	public static void refreshPostDetail(DynamicContentActivity activity) {
		activity.fetchPostDetail();
	}

	/**
	 * Lays out up to 9 images on the plain header's 3×3 grid of existing children: index / 3 picks
	 * the row and index % 3 the child. For example, index 4 goes to the second row, child 1. Rows
	 * are only ever made visible here, and cells past size keep their earlier state. images must
	 * not be null.
	 */
	public static void showImages(final DynamicContentActivity activity,
			ArrayList<String> images) {
		int size = images.size();
		if (size > 9) { // 最多显示9个
			size = 9;
		}

		LinearLayout rowLayout;
		for (int index = 0; index < size; index++) {
			ImageView iv;
			if (index < 3) {
				rowLayout = activity.firstImagesLayout;
				if (!activity.firstImagesLayout.isShown()) {
					activity.firstImagesLayout.setVisibility(View.VISIBLE);
				}
				iv = (ImageView) rowLayout.getChildAt(index % 3);
			} else if (index < 6) {
				rowLayout = activity.secondImagesLayout;
				if (!activity.secondImagesLayout.isShown()) {
					activity.secondImagesLayout.setVisibility(View.VISIBLE);
				}
				iv = (ImageView) rowLayout.getChildAt(index % 3);
			} else {
				rowLayout = activity.thirdImagesLayout;
				if (!activity.thirdImagesLayout.isShown()) {
					activity.thirdImagesLayout.setVisibility(View.VISIBLE);
				}
				iv = (ImageView) rowLayout.getChildAt(index % 3);
			}

			// 重新修改布局，以适配不同分辨率的屏幕，并进行缩放显示
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			// Each cell is a third of maxWidth minus 10 dp high: with 1080, that is 360 px minus
			// the 10 dp in pixels.
			params.height = (ScreenUtils.maxWidth / 3) - AppUtils.dipToPx(activity, 10.0F);
			iv.setLayoutParams(params);

			iv.setVisibility(View.VISIBLE);
			// 获取图片
			activity.imageLoader.displayImage(images.get(index), iv,
					activity.displayOptions, new DynamicImageLoadFailListener(
							activity));

			iv.setOnClickListener(new OpenImagesClickListener(activity, images,
					index));
		}
	}

	/**
	 * Fills one row with at most as many images as it has children. The switch falls through, so 1
	 * image hides children 1 and 2, 2 images hide child 2, and 3 or more hide none.
	 */
	public static void showImageRow(final DynamicContentActivity activity,
			LinearLayout imageRow, ArrayList<String> images) {
		imageRow.setVisibility(View.VISIBLE);
		// 根据图片个数计算需要展示的数量
		int capacity = imageRow.getChildCount(), size = images.size(), finalSize = (size > capacity ? capacity
				: size);
		switch (finalSize) {
		case 1:
			imageRow.getChildAt(1).setVisibility(View.INVISIBLE); // 只显示一张图片时，第2个占位imageview需隐藏
		case 2:
			imageRow.getChildAt(2).setVisibility(View.INVISIBLE); // 只显示两张图片时，第3个占位imageview需隐藏
			break;
		}

		for (int index = 0; index < finalSize; index++) {
			ImageView iv = (ImageView) imageRow.getChildAt(index);
			// 重新修改布局，以适配不同分辨率的屏幕，以3分格设置屏幕尺寸
			ViewGroup.LayoutParams params = iv.getLayoutParams();
			params.height = (ScreenUtils.maxWidth / 3) - AppUtils.dipToPx(activity, 10.0F);
			iv.setLayoutParams(params);

			iv.setVisibility(View.VISIBLE);
			// Clears the cell before loading so a previous image does not show while the new one
			// arrives.
			iv.setBackgroundDrawable(null);
			iv.setImageBitmap(null);

			activity.imageLoader.displayImage(images.get(index), iv,
					activity.displayOptions,
					new DynamicAvatarLoadFailListener(activity));

			iv.setOnClickListener(new OpenAvatarClickListener(activity,
					images, index));
		}
	}

	public static ReplyMorePopup getSharePanel(
			DynamicContentActivity activity) {
		return activity.sharePanel;
	}

	public static void setSharePanel(DynamicContentActivity activity,
			ReplyMorePopup sharePanel) {
		activity.sharePanel = sharePanel;
	}

	/**
	 * Uses request code 21 so a successful reply reloads the list. The extras make the reply
	 * screen target this reply and its author.
	 */
	public static void replyToComment(final DynamicContentActivity activity,
			final DynamicReplyBean currentReply) {
		activity.startActivityForResult(
				new Intent(activity, DyanmicReplyActivity.class)
						.putExtra("id", currentReply.id).putExtra(
								"to_reply_id", currentReply.replyId).putExtra(
								"to_uid", currentReply.userId).putExtra(
								"to_uname", currentReply.nickname),
				21);
	}

	/**
	 * userId goes through a StringBuilder, so any field type becomes text. The hash is keyed on
	 * replyId with "deleteReply".
	 */
	public static void deleteReply(final DynamicContentActivity activity, final DynamicReplyBean currentReply) {
		activity.showLoading(true);
		BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
		String userId = new StringBuilder().append(currentReply.userId).toString();
		String url = ApiEndpoints.deleteReplyUrl + "&reply_id="
				+ currentReply.replyId + "&user_id=" + userId
				+ MyApplication.getUserParam("mid")
				+ MyApplication.hashPairWithKey(currentReply.replyId, "deleteReply");
		new ApiClient(activity).request(url, (String) null,
				new DeletePostResultHandler(circleApi, new ReplyDeleteCallback(
						activity, currentReply)));
	}

	public static String getBusId(DynamicContentActivity activity) {
		return activity.busId;
	}

	public static String getLineId(DynamicContentActivity activity) {
		return activity.lineId;
	}

	public static String getPostId(DynamicContentActivity activity) {
		return activity.postId;
	}

	public static boolean isTweeted(DynamicContentActivity activity) {
		return activity.isTweeted;
	}
}
