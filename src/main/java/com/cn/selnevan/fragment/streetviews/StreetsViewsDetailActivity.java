/*
 * Shows a street-view entry in full with its paginated replies, and lets the user praise it, share
 * it and post a reply. initView inflates a header holding the entry's image, author and counts
 * into a pull-to-refresh list, and initData wires the listeners and the image loader. initListener
 * binds an entry passed in the intent or fetches it, then requests the first reply page. Responses
 * go to callback classes that receive this activity, and static helpers expose streetScape,
 * replies and the views. On back press the praise flag and counts go back to the caller as the
 * activity result.
 */
package com.cn.selnevan.fragment.streetviews;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.ActivityPathCallback;
import app.ui.ActivityPraiseCallback;
import app.ui.ActivityProgressDialogController;
import app.ui.ActivityPullRefreshListener;
import app.ui.ActivityLoadCallback;
import app.ui.ActivityUnpraiseCallback;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.AuthorClickListener;
import app.ui.CommentSendCallback;
import app.ui.Config;
import app.ui.FormRequest;
import app.ui.ImageResizeListener;
import app.ui.ReplyListAdapter;
import app.ui.ReplyListCallback;
import app.ui.ResultStatusCallback;
import app.ui.ScreenUtils;
import app.ui.ShareImageLoader;
import app.ui.ShareSender;
import app.ui.StreetReplyListCallback;
import app.ui.StreetScapeDetailCallback;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.model.StreetReplyBean;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.view.MyTextView;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.view.MyProgressBar;
import com.cn.selnevan.view.circleimage.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class StreetsViewsDetailActivity extends BaseActivity {

	private PullToRefreshListView replyListView;
	/**
	 * Current reply page, counted from 1. loadRepliesPage resets it to 1 on a reload and adds one
	 * for each load-more.
	 */
	private int pageIndex = 1;
	private ImageView headerImage;
	/**
	 * The same process-wide ImageLoader singleton. initData calls init without destroy, so the
	 * library keeps any configuration already set and this screen's config applies only if none
	 * was.
	 */
	ImageLoader imageLoader7 = ImageLoader.getInstance();
	private DisplayImageOptions imageOptions;
	private EditText replyEditText;
	private TextView usernameText;
	private TextView locationText;
	private TextView timeText;
	private TextView contentText;
	private MyTextView prisedPersonText;
	private CircularImage personImage;
	private TextView joinNumText;
	private StatelistTextview sendReplyButton;
	private StatelistLinearlayout shareLayout;
	private StatelistLinearlayout priseLayout;
	private StatelistLinearlayout replyLayout;
	private ImageView priseImage;
	private String streetId;
	private ProgressDialog progressDialog;
	/**
	 * Filled only through setReplies; this class never reads it directly.
	 */
	private List<StreetReplyBean> replies;
	private ReplyListAdapter replyAdapter;
	private MyProgressBar progressBar;
	/**
	 * Covers the screen while the entry is fetched for an intent that has no bean; it is hidden at
	 * once when a bean is passed.
	 */
	private View loadingOverlay;
	/** This screen's first-page key of the replies. */
	public static final String refreshTag = "PULL_FROM_START";
	private StreetScapeBean streetScape;
	private View detailImageLayout;
	private View personLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView runs before super.onCreate so the layout exists if the base class looks
		// up views during its onCreate.
		setContentView(R.layout.streetviews_detail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		replyListView = (PullToRefreshListView)findView(R.id.reply_listview);
		View header = LayoutInflater.from(this).inflate(R.layout.streetviews_detail_header,
				null);
		// The header is added to the inner ListView here, and setAdapter runs later in
		// initListener. Keep that order: older ListView versions reject headers added after an
		// adapter is set.
		replyListView.getRefreshableView().addHeaderView(header);
		replyListView.getRefreshableView().setDividerHeight(0);
		detailImageLayout = header.findViewById(R.id.detailimage_layout);
		personLayout = header.findViewById(R.id.person_layout);
		headerImage = (ImageView)header.findViewById(R.id.sv_imageview);
		personImage = (CircularImage)header.findViewById(R.id.person_imageviw);
		usernameText = (TextView)header.findViewById(R.id.username_textview);
		locationText = (TextView)header.findViewById(R.id.location_textview);
		contentText = (TextView)header.findViewById(R.id.content_textview);
		timeText = (TextView)header.findViewById(R.id.time_textview);
		priseLayout = (StatelistLinearlayout)header.findViewById(R.id.priseed_layout);
		// The normal and pressed shapes differ only in their first argument, which is green_1 when
		// pressed. The reply bar and the share button below use the same style.
		priseLayout.setNormalShape(0, 128.0f, 1,
				Color.rgb(190, 190, 190))
				.setPressedShape(getResources().getColor(R.color.green_1),
						128.0f, 1,
						Color.rgb(190, 190, 190))
				.applyStateList();
		// replyLayout is looked up in the activity layout, not in the header, so it does not
		// scroll with the list.
		replyLayout = (StatelistLinearlayout)findView(R.id.reply_layout);
		replyLayout.setNormalShape(0, 128.0f, 1,
				Color.rgb(190, 190, 190))
				.setPressedShape(getResources().getColor(R.color.green_1),
						128.0f, 1,
						Color.rgb(190, 190, 190))
				.applyStateList();
		priseImage = (ImageView)header.findViewById(R.id.priseed_imageview);
		joinNumText = (TextView)header.findViewById(R.id.join_num_textview);
		prisedPersonText = (MyTextView)header.findViewById(R.id.prisedperson_textview);
		shareLayout = (StatelistLinearlayout)header.findViewById(R.id.share);
		shareLayout.setNormalShape(0, 128.0f, 1,
				Color.rgb(190, 190, 190))
				.setPressedShape(getResources().getColor(R.color.green_1),
						128.0f, 1,
						Color.rgb(190, 190, 190))
				.applyStateList();
		replyEditText = (EditText)findView(R.id.reply_edittext);
		sendReplyButton = (StatelistTextview)findView(R.id.send_reply_button);
		sendReplyButton.setNormalShape(0, 0, 0, 0)
				.setPressedShape(getResources().getColor(R.color.green_1), 0, 0, 0)
				.applyStateList();
		loadingOverlay = findView(R.id.loading);
		progressBar = (MyProgressBar)findView(R.id.myprogressbar);
		// The progress bar starts hidden; the send-reply path shows it with a message.
		progressBar.setVisibility(View.GONE);

	}


	@Override
	protected final void initData() {
		priseLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		// Cached bitmaps are capped at a square a third of ScreenUtils.maxWidth on each side, for
		// example 360 by 360 when maxWidth is 1080.
		int maxlenth = ScreenUtils.maxWidth / 3;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(maxlenth, maxlenth)
				.build();
		imageLoader7.init(config);
		DisplayImageOptions.Builder imgOptionBuilder =
				new DisplayImageOptions.Builder();
		imgOptionBuilder.cacheInMemory(true);
		DisplayImageOptions.Builder imgOptionBuilder2 = imgOptionBuilder.considerExifParams(true);
		imgOptionBuilder2.cacheOnDisk(true);
		imageOptions = imgOptionBuilder2.build();
		headerImage.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		prisedPersonText.setOnClickListener(this);
		sendReplyButton.setOnClickListener(this);
		// Mode BOTH lets a pull from either end of the list call ActivityPullRefreshListener,
		// which receives this activity.
		replyListView.setMode(PullToRefreshBase.Mode.BOTH);
		replyListView.setOnRefreshListener(new ActivityPullRefreshListener(this));
		personImage.setOnClickListener(new AuthorClickListener(this));
	}

	@Override
	protected final void initListener() {

		// The "id" extra names the entry, and the "data" extra may carry a StreetScapeBean that is
		// already loaded.
		streetId = getIntent().getStringExtra("id");
		StreetScapeBean streetScapeBean =
				(StreetScapeBean)getIntent().getSerializableExtra("data");
		// With a bean, the header is bound at once, images included, and the detail is fetched
		// again without progress. Without a bean, the loading indicators show and the fetch runs
		// with progress.
		if (streetScapeBean != null) {
			loadingOverlay.setVisibility(View.GONE);
			streetScape = streetScapeBean;
			bindStreetScape(streetScape, true);
			loadStreetDetail(false);
		} else {
			showLoading(true);
			loadingOverlay.setVisibility(View.VISIBLE);
			loadStreetDetail(true);
		}
		// These header parts are made visible whichever branch ran.
		detailImageLayout.setVisibility(View.VISIBLE);
		personLayout.setVisibility(View.VISIBLE);
		shareLayout.setVisibility(View.VISIBLE);
		replyAdapter = new ReplyListAdapter(this);
		replyListView.setAdapter(replyAdapter);
		// The first reply page is requested straight away with refreshTag, which resets pageIndex
		// to 1.
		loadRepliesPage(refreshTag, false);

	}

	/**
	 * Signed GET of the entry detail. params joins names with values, while path carries them as a
	 * query: id 42 gives "streetviewId42" and "?streetviewId=42", plus the user parameter.
	 * ActivityLoadCallback receives showProgress.
	 */
	private void loadStreetDetail(boolean showProgress) {
		final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		ActivityLoadCallback callback = new ActivityLoadCallback(this, showProgress);
		final String[] params = new String[] {"streetviewId"+streetId,
				MyApplication.appendUserIdOrDefault("euid")};
		final String path = StreetViewUrls.detailPath + "?streetviewId=" + streetId +
				MyApplication.getUserParamOrDefault("euid");
		new FormRequest(this).getWithSignature(
				Config.streetViewUrl,
				params,
				path,
				new StreetScapeDetailCallback(service, callback));
	}

	/**
	 * sortId picks the next page when it equals loadMoreTag; any other value, refreshTag included,
	 * reloads page 1. The page size is fixed at 10.
	 */
	private void loadRepliesPage(String sortId, boolean showProgress) {
		// Load more
		if (loadMoreTag.equals(sortId)) {
			pageIndex++;
		} else { // Reload
			pageIndex = 1;
		}
		// nextPageIndex copies the page just chosen. From page 2, a load-more makes it 3, and the
		// path ends "&pageIndex=3&pageSize=10".
		final int nextPageIndex = pageIndex;
		final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		// ReplyListCallback receives this activity together with sortId and showProgress.
		ReplyListCallback callback = new ReplyListCallback(this, sortId, showProgress);
		final String[] params = new String[] {"streetviewId"+streetId,
				MyApplication.appendUserIdOrDefault("euid"),
				"pageIndex"+pageIndex, "pageSize10"};
		final String path = StreetViewUrls.commentListPath + "?streetviewId=" + streetId
				+ MyApplication.getUserParamOrDefault("euid")
				+ "&pageIndex=" + nextPageIndex
				+ "&pageSize=10";
		new FormRequest(this).getWithSignature(
				Config.streetViewUrl,
				params,
				path,
				new StreetReplyListCallback(service, callback));
	}

	private void bindStreetScape(StreetScapeBean streetScapeBean, boolean loadImage) {
		// A null bean is ignored and leaves the header as it was.
		if (streetScapeBean != null) {
			streetScape = streetScapeBean;
			// Only the praised state changes the icon here; for an entry that is not praised, the
			// icon keeps whatever it already had.
			if (streetScape.praised) priseImage.setBackgroundResource(R.drawable.prised_ok_red);
			// With loadImage false, both image loads are skipped, so a rebind updates the text
			// without reloading pictures.
			if (loadImage) {
				if (StringUtils.isValid(streetScapeBean.link)) {
					imageLoader7.displayImage(streetScapeBean.link, headerImage, imageOptions,
							new ImageResizeListener(StreetsViewsDetailActivity.this));
					headerImage.setTag(streetScapeBean.link);
				} else {
					headerImage.setBackgroundResource(R.drawable.albums_bg);
				}
				// The round author image is loaded from videoUrl with the same display options.
				imageLoader7.displayImage(streetScape.videoUrl, personImage, imageOptions);
			}
			String location = streetScapeBean.coordinate;
			if (StringUtils.isValid(location)) {
				// replaceAll treats each resource string as a regular expression and removes every
				// match, then the result is trimmed. If nothing is left, the location view stays
				// visible with empty text.
				String newLocation = location
						.replaceAll(getString(R.string.native_title), "")
						.replaceAll(getString(R.string.nanjing_), "");
				locationText.setVisibility(View.VISIBLE);
				locationText.setText(newLocation.trim());
			} else {
				locationText.setVisibility(View.GONE);
			}
			usernameText.setText(streetScapeBean.cover);
			if (StringUtils.isValid(streetScapeBean.panoramaId)) {
				contentText.setVisibility(View.VISIBLE);
				String panoramaInfo = streetScapeBean.panoramaId;
				contentText.setText(panoramaInfo);
			} else {
				contentText.setVisibility(View.GONE);
			}
			timeText.setText(streetScapeBean.date);
			joinNumText.setText(streetScapeBean.summary);
			// buffer must be non-null, since toString is called on it.
			prisedPersonText.setText(streetScapeBean.buffer.toString());
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			// Both this tap and onBack go through onBackPressed, which sets the result for the
			// caller before closing.
			case R.id.back_layout:
				onBackPressed();
				break;
			case R.id.reply_layout:
				// Tapping the reply bar only brings up the soft keyboard for the reply field.
				AppUtils.showSoftInput(this, replyEditText);
				break;
			case R.id.share:
				// Sharing downloads the link image into AppPaths.tempDir, then
				// ActivityPathCallback takes over with the subject and content.
				if (streetScape != null) {
					String subject = getString(R.string.streetview_share_content);
					String content = getString(R.string.streetview_share_content);
					ShareImageLoader shareImageLoader = ShareImageLoader.InstanceHolder.getInstance();
					shareImageLoader.downloadImage(this, AppPaths.tempDir, streetScape.link,
							new ActivityPathCallback(this, subject, content));
				}
				break;
			case R.id.priseed_layout:
				// Praise requires login. After that, operation 1 with ActivityUnpraiseCallback is
				// used when already praised, and 0 with ActivityPraiseCallback otherwise.
				if (!ScreenUtils.verboseEnabled){
					MyApplication.startLogin(StreetsViewsDetailActivity.this);
					return;
				}
				if (streetScape != null) {
					if (streetScape.praised) {
						final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
						service.operateStreetView(
								StreetsViewsDetailActivity.this,
								streetId,
								1,
								new ActivityUnpraiseCallback(StreetsViewsDetailActivity.this));
					} else {
						final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
						service.operateStreetView(
								StreetsViewsDetailActivity.this,
								streetId,
								0,
								new ActivityPraiseCallback(StreetsViewsDetailActivity.this));
					}
				}
				break;
			case R.id.sv_imageview:
				if (streetScape != null) {
					// The viewer receives link as imageUrl and authorId as spare_imageurl.
					startActivity(new Intent(StreetsViewsDetailActivity.this, FullImageActivity.class)
							.putExtra("imageUrl", streetScape.link)
							.putExtra("spare_imageurl", streetScape.authorId));
				}
				break;
			case R.id.prisedperson_textview:
				// The praised-person list opens by entry id alone and works even before
				// streetScape is loaded.
				Intent prisePersonIntent =
						new Intent(StreetsViewsDetailActivity.this, StreetsViewsDetailPersonListActivity.class);
				prisePersonIntent.putExtra("streetScapeId", streetId);
				startActivity(prisePersonIntent);
				break;

			case R.id.send_reply_button:
				final String replyStr = replyEditText.getText().toString();
				// Only an exactly empty string is rejected; text made only of spaces passes and is
				// sent.
				if ("".equals(replyStr)) {
					Toast.makeText(this, R.string.say_hint, Toast.LENGTH_SHORT).show();
				} else {
					// The login check comes after the empty check, so an empty field shows the
					// hint toast even when the user is logged out.
					if (!ScreenUtils.verboseEnabled) {
						MyApplication.startLogin(StreetsViewsDetailActivity.this);
						return;
					}
					AppUtils.hideSoftInputIfShown(this);
					progressBar.setMessage(R.string.send_reply_ing);
					progressBar.setVisibility(View.VISIBLE);
					final StreetViewService service = StreetViewService.ServiceHolder.getInstance();
					final CommentSendCallback callback = new CommentSendCallback(this);
					// The signature list joins names with values and URL-encodes the content,
					// while requestParams below carries the raw content. For text "hi" at id 42,
					// the list holds "streetViewId42" and "contenthi".
					final String[] params = new String[] {"streetViewId"+streetId,
							MyApplication.getEuid(),
							"content" + AppUtils.urlEncode(replyStr),
							"ver" + MyApplication.appVersion,
							"client1", "imei" + MyApplication.deviceId,
							"lat" + MyApplication.latitude,
							"lon" + MyApplication.longitude};
					RequestParams requestParams = new RequestParams();
					requestParams.put("streetViewId",streetId);
					// euid here comes from MyApplication.userCenter.userId, while the signature
					// list uses MyApplication.getEuid().
					requestParams.put("euid", MyApplication.userCenter.userId);

					requestParams.put("content", replyStr);
					requestParams.put("ver", MyApplication.appVersion);
					requestParams.put("client", 1);
					requestParams.put("imei", MyApplication.deviceId);
					requestParams.put("lat", MyApplication.latitude);
					requestParams.put("lon", MyApplication.longitude);
					new FormRequest(this);
					// The reply is posted through the static postSignedTo, and the response goes
					// to ResultStatusCallback wrapping the service and CommentSendCallback. The
					// text field is not cleared here.
					FormRequest.postSignedTo(Config.streetViewUrl,
							requestParams,
							params,
							StreetViewUrls.publishCommentPath,
							new ResultStatusCallback(service, callback));

				}
				break;


		}
	}

	/**
	 * These static methods take the activity as an argument and read or set its private fields,
	 * giving code outside the class access to them.
	 */
	public static void setStreetScape(StreetsViewsDetailActivity streetsViewsDetailActivity, StreetScapeBean streetScape) {
		streetsViewsDetailActivity.streetScape = streetScape;
	}

	public static StreetScapeBean getStreetScape(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.streetScape;
	}

	public static void setReplies(StreetsViewsDetailActivity streetsViewsDetailActivity, List replies) {
		streetsViewsDetailActivity.replies = replies;
	}

	public static List getReplies(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.replies;
	}

	public static void setProgressDialog(StreetsViewsDetailActivity streetsViewsDetailActivity, ProgressDialog progressDialog) {
		streetsViewsDetailActivity.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.progressDialog;
	}

	public static ReplyListAdapter getReplyAdapter(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.replyAdapter;
	}

	public static View getLoadingOverlay(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.loadingOverlay;
	}

	public static MyProgressBar getProgressBar(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.progressBar;
	}

	public static EditText getReplyEditText(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.replyEditText;
	}

	public static ImageView getPriseImage(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.priseImage;
	}

	public static PullToRefreshListView getReplyListView(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		return streetsViewsDetailActivity.replyListView;
	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	/**
	 * Fetches the entry detail again without progress; it does not request any reply page.
	 */
	public static void reloadReplies(StreetsViewsDetailActivity streetsViewsDetailActivity) {
		streetsViewsDetailActivity.loadStreetDetail(false);
	}

	@Override
	public void onBackPressed() {
		// The keys match what StreetsViewsDetail.onActivityResult reads: city as the praise count
		// "Click", praised as "IsClick" and tag as the reply count "ReviewCount". With no loaded
		// entry, no result is set and the caller receives RESULT_CANCELED.
		if (streetScape != null) {
			Intent intent = new Intent();
			intent.putExtra("Click", streetScape.city);
			intent.putExtra("IsClick", streetScape.praised);
			intent.putExtra("ReviewCount", streetScape.tag);// 回复数
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	/**
	 * Forwards to loadRepliesPage, with pullToRefresh becoming its showProgress flag.
	 */
	public static void loadReplies(StreetsViewsDetailActivity streetsViewsDetailActivity, String sortId, boolean pullToRefresh) {
		streetsViewsDetailActivity.loadRepliesPage(sortId, pullToRefresh);
	}

	/**
	 * Lets code outside the class bind a new bean to the header, with or without reloading the
	 * images.
	 */
	public static void bindStreetScape(StreetsViewsDetailActivity streetsViewsDetailActivity, StreetScapeBean streetScapeBean, boolean loadImage) {
		streetsViewsDetailActivity.bindStreetScape(streetScapeBean, loadImage);
	}

	/**
	 * Passes the given dialog to the inherited dismissDialog.
	 */
	public static void showBaseDialog(StreetsViewsDetailActivity streetsViewsDetailActivity, Dialog dialoger) {
		streetsViewsDetailActivity.dismissDialog(dialoger);
	}

	/**
	 * Requires streetScape to be non-null. Title is ShareContentBean.scapeTitle when valid, else
	 * share_streetscape_title; content is ShareContentBean.scapeSummary when valid,
	 * else share_streetscape_content.
	 */
	public static void shareStreetScape(StreetsViewsDetailActivity streetsViewsDetailActivity, String url) {
		// The url argument is passed along with the entry's shareUrl and link.
		// ActivityProgressDialogController is bound to this activity, and the last argument is
		// null.
		new ShareSender(
				streetsViewsDetailActivity,
				StringUtils.isValid(ShareContentBean.scapeTitle) ? ShareContentBean.scapeTitle : streetsViewsDetailActivity.getString(R.string.share_streetscape_title),
				StringUtils.isValid(ShareContentBean.scapeSummary) ? ShareContentBean.scapeSummary : streetsViewsDetailActivity.getString(R.string.share_streetscape_content),
				url,
				streetsViewsDetailActivity.streetScape.shareUrl,
				streetsViewsDetailActivity.streetScape.link,
				new ActivityProgressDialogController(streetsViewsDetailActivity),
				null);
	}
}
