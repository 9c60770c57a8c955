/*
 * Lets the user compose a street-view post: pick a photo through a camera or gallery popup, write
 * a description, choose a location and at most one share channel, then submit. Submit sends a
 * multipart POST to StreetViewUrls.publishUrl carrying the image file and the current coordinates,
 * shows an upload dialog, and leaves the response to StreetViewSubmitCallback. Picked images come
 * back through PhotoPicker in onActivityResult, and setSelectedImage swaps the add button for a
 * preview; deleting swaps them back. Public static getters and setters expose the private views
 * and state to outside code, and the share, photo-pick, word-count and handler objects are all
 * constructed with this activity.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.BitmapCache;
import app.ui.Config;
import app.ui.ApiClient;
import app.ui.ImageLoader;
import app.ui.PhotoPickClickListener;
import app.ui.PhotoPickPopup;
import app.ui.PhotoPicker;
import app.ui.ScreenUtils;
import app.ui.ShareClickListener;
import app.ui.ShareDialogCallback;
import app.ui.ShareSender;
import app.ui.StreetViewSubmitCallback;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;
import app.ui.WordCountWatcher;
import app.ui.WriteStreetHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistRelativelayout;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.view.circleimage.CircularImage;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 
写街景
 */
public class WriteStreetViewsActivity extends BaseActivity {

	private StatelistTextview submitText;
	private CircularImage userAvatar;
	private EditText contentEdit;
	private StatelistRelativelayout addImageLayout;
	private StatelistTextview locationText;
	private View addLayout;
	private RelativeLayout submitLayout;
	private ImageView submitImage;
	private ImageView deleteImage;
	private TextView limitText;
	private LinearLayout shareSinaLayout;
	private LinearLayout shareQqLayout;
	private LinearLayout shareWxFriendLayout;
	private LinearLayout shareWxLayout;
	private ImageView shareWxFriendSelect;
	private ImageView shareSinaSelect;
	private ImageView shareQqSelect;
	private ImageView shareWxSelect;
	/**
	 * The share channel used by shareContent. It starts as WeChat Moments and can be replaced
	 * through setPlatformName.
	 */
	private String platformName= WechatMoments.NAME;

	/** 调用系统相机、系统裁剪工具 */
	private PhotoPicker shareHelper;
	/** 调取系统相机、相册 */
	private PhotoPickPopup selectPopup;

	//数据
	/** 发布街景提交 */
	ApiClient httpHelper;
	private String stid;
	private String activityId;
	/**
	 * Path of the chosen image file. setSelectedImage sets it, delete clears it, and submit opens
	 * it as the upload file.
	 */
	private String imagePath;
	public ProgressDialog progressDialog;
	/**
	 * The preview bitmap. It is recycled whenever it is replaced or deleted, so it must not be
	 * drawn after that.
	 */
	Bitmap selectedBitmap;
	/**
	 * Read by onBackPressed; submit sets it to false right before posting.
	 */
	public boolean uploading;
	private ProgressDialog uploadDialog;
	/** 是否增加积分 */
	private boolean addScore;
	/**
	 * Set through setShareImageUrl; shareContent only shares once this is non-null.
	 */
	private String shareImageUrl;

	/** 异步交流主线程 */
	private Handler handler = new WriteStreetHandler(this);
	private View.OnClickListener shareClickListener = new ShareClickListener(this);
	private View.OnClickListener selectPopupListener = new PhotoPickClickListener(this);

	public static void displayDialog(WriteStreetViewsActivity a, Dialog dialog) {
		a.dismissDialog(dialog);
	}

	public static EditText getContentEdit(WriteStreetViewsActivity a) {
		return a.contentEdit;
	}

	public static ImageView getDeleteImage(WriteStreetViewsActivity a) {
		return a.deleteImage;
	}

	public static TextView getLimitText(WriteStreetViewsActivity a) {
		return a.limitText;
	}

	public static PhotoPickPopup getSelectPopup(WriteStreetViewsActivity a) {
		return a.selectPopup;
	}

	public static ProgressDialog getUploadDialog(WriteStreetViewsActivity a) {
		return a.uploadDialog;
	}

	public static void setPlatformName(WriteStreetViewsActivity a, String platformName) {
		a.platformName = platformName;
	}

	public static String getPlatformName(WriteStreetViewsActivity a) {
		return a.platformName;
	}

	public static PhotoPicker getShareHelper(WriteStreetViewsActivity a) {
		return a.shareHelper;
	}

	public static boolean isAddScore(WriteStreetViewsActivity a) {
		return a.addScore;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.write_streetviews_layout);
		super.onCreate(arg0);
	}

	@Override
	protected final void initView() {
		submitText = (StatelistTextview) findView(R.id.submit_textview);
		userAvatar = (CircularImage) findView(R.id.user_imgaeview);
		contentEdit = (EditText) findView(R.id.content_edittext);
		addImageLayout = (StatelistRelativelayout) findView(R.id.add_imageview_layout);
		locationText = (StatelistTextview) findView(R.id.select_location);
		addLayout = findView(R.id.add_layout);
		submitLayout = (RelativeLayout) findView(R.id.submitRl);
		submitImage = (ImageView) findView(R.id.submitImg);
		deleteImage = (ImageView) findView(R.id.deleteImg);
		limitText = (TextView) findView(R.id.limit_textview);
		shareSinaLayout = (LinearLayout) findView(R.id.share_sina_layout);
		shareQqLayout = (LinearLayout) findView(R.id.share_qq_layout);
		shareWxFriendLayout = (LinearLayout) findView(R.id.share_wxfriend_layout);
		shareWxLayout = (LinearLayout) findView(R.id.share_wx_layout);
		shareSinaLayout.setOnClickListener(shareClickListener);
		shareQqLayout.setOnClickListener(shareClickListener);
		shareWxFriendLayout.setOnClickListener(shareClickListener);
		shareWxLayout.setOnClickListener(shareClickListener);
		shareWxFriendSelect = (ImageView) findView(R.id.share_wxfriend_select);
		shareSinaSelect = (ImageView) findView(R.id.share_sina_select);
		shareQqSelect = (ImageView) findView(R.id.share_qq_select);
		shareWxSelect = (ImageView) findView(R.id.share_wx_select);
	}

	@Override
	protected final void initData() {
		// The third argument is the product of ScreenUtils.minWidth and ScreenUtils.maxWidth.
		shareHelper = new PhotoPicker(this, AppPaths.tempDir, ScreenUtils.minWidth
				* ScreenUtils.maxWidth);
		submitText
				.setNormalShape(-1, 0.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.green_1), 0.0F,
						0, 0).applyStateList();
		addImageLayout
				.setNormalShape(-1, 1, getResources().getColor(R.color.gray_3))
				.setPressedShape(getResources().getColor(R.color.green_1), 1,
						getResources().getColor(R.color.gray_3)).applyStateList();
		locationText
				.setNormalShape(-1, 4.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.green_1), 4.0F,
						0, 0).applyStateList();
		submitText.setOnClickListener(this);
		addLayout.setOnClickListener(this);
		deleteImage.setOnClickListener(this);
		locationText.setOnClickListener(this);
		contentEdit.addTextChangedListener(new WordCountWatcher(this));
	}

	/** 主线程处理 */
	public static Handler getHandler(WriteStreetViewsActivity a) {
		return a.handler;
	}

	/** 更新分享渠道选择 */
	public static void updateShareSelection(WriteStreetViewsActivity a, int id) {
		// At most the row whose layout id matches can end up marked; every other indicator is
		// hidden.
		setSelectVisible(a.shareWxFriendSelect, id, R.id.share_wxfriend_layout);
		setSelectVisible(a.shareWxSelect, id, R.id.share_wx_layout);
		setSelectVisible(a.shareSinaSelect, id, R.id.share_sina_layout);
		setSelectVisible(a.shareQqSelect, id, R.id.share_qq_layout);
	}

	/** 更改选中状态 */
	private static void setSelectVisible(View select, int id, int resId) {
		// Tapping the channel that is already marked hides its mark, so a second tap on the same
		// row leaves no channel marked. isShown is also false while any ancestor is hidden, and
		// that case counts as unmarked.
		if (id == resId && !select.isShown()) {
			select.setVisibility(View.VISIBLE);
		} else {
			select.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initListener() {
		Bitmap bitmap = null;
		int i = 0;
		// addscore defaults to false. stid may be null here, and submit then leaves it out.
		addScore=getIntent().getBooleanExtra("addscore", false);
		stid = getIntent().getStringExtra("stid");
		activityId = getIntent().getStringExtra("ActivityId");
		if (MyApplication.userCenter != null) {
			// 显示用户头像：先查内存缓存，没有则加入加载队列
			ImageLoader loader = new ImageLoader(this, (byte) 0);
			String url = MyApplication.userCenter.address;
			ImageView avatar = this.userAvatar;
			loader.sampleMode = -1;
			if (url != null) {
				loader.imageTags.put(avatar, url);
				BitmapCache memoryCache = loader.memCache;
				// A cache entry holds a reference whose get() may return null. In that case the
				// bitmap stays null and the image goes to the load queue instead.
				if (memoryCache.bitmaps.containsKey(url)) {
					bitmap = memoryCache.bitmaps.get(url).get();
				}
				if (bitmap != null) {
					loader.displayBitmap(avatar, bitmap);
				} else {
					ImageLoader.TaskQueue queue = loader.queue;
					// 移除该视图之前排队的加载任务
					while (i < queue.tasks.size()) {
						try {
							// Removes every queued task for this avatar view. After a removal i
							// stays put, because the next task has shifted into slot i. As a
							// result, only the request pushed below remains for this view.
							if (i < queue.tasks.size() && queue.tasks.get(i).view == avatar) {
								queue.tasks.remove(i);
								continue;
							}
							i++;
						} catch (Exception e) {}
					}
					ImageLoader.ImageRequest task = loader.new ImageRequest(url, avatar);
					// The push and notifyAll happen while holding the tasks monitor, which
					// notifyAll requires; this wakes any thread waiting on that list.
					synchronized (loader.queue.tasks) {
						loader.queue.tasks.push(task);
						loader.queue.tasks.notifyAll();
					}
					// The loader thread is started only on first use. A Thread can be started just
					// once, so later calls find it past NEW and skip start.
					if (loader.loader.getState() == Thread.State.NEW) {
						loader.loader.start();
					}
					// A placeholder shows while loading, but only when a loading resource is
					// configured.
					if (loader.loadingResId != 0) {
						avatar.setImageResource(loader.loadingResId);
					}
				}
			} else {
				avatar.setImageResource(loader.loadingResId);
			}
		}
		locationText.setText(MyApplication.routeKey);
		locationText.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:// 监听返回键
			onBackPressed();
			break;
		case R.id.submit_textview:
			// An image whose path equals the last uploaded one is refused with a prompt, and
			// nothing is submitted.
			if (shareHelper.imagePath != null && shareHelper.imagePath.equals(PhotoPicker.lastPath)) {
				String m = getString(R.string.same_pic);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.prompt).setMessage(m).setIcon(android.R.drawable.ic_dialog_alert);
				builder.setPositiveButton(R.string.ok, null);
				builder.show();
				break;
			}
			String content = contentEdit.getText().toString();
			String location = locationText.getText().toString();
			// Submit requires the preview to be visible; a shown submitImage stands for a chosen
			// image.
			if (!submitImage.isShown()) {
				Toast.makeText(this, R.string.select_image, Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is indeterminate and the user can cancel it; dismissUploadDialog
				// closes it.
				uploadDialog = ProgressDialog.show(this, null, "正在上传街景...", true, true);
				try {
					File file = new File(imagePath);
					// If the file no longer exists, no request is sent.
					if (file.exists()) {
						httpHelper = new ApiClient(this);
						RequestParams params = new RequestParams();
						// Submit expects a logged-in user, because MyApplication.userCenter is
						// read here without a check.
						params.put("euid", MyApplication.userCenter.phone);
						params.put("description", content);
						// activityId is sent only when it is given, and stid only when
						// StringUtils.isValid accepts it.
						if (activityId != null) {
							params.put("activityId", activityId);//街景活动id
						}
						if(StringUtils.isValid(stid)){
							params.put("stid", stid);//街景线路id
						}
						params.put("address", location);
						// The coordinates are the app-wide current position, not the picked
						// location; the picked location goes only as the address text.
						params.put("lat", MyApplication.latitude+"");
						params.put("lon", MyApplication.longitude+"");
						// Adding a File makes the request multipart. RequestParams throws
						// FileNotFoundException when the file cannot be found, and the catch below
						// handles it.
						params.put("file", file);
						params.put("client", 1);
						params.put("ver", MyApplication.appVersion);
						// uploading stays false while this request runs unless another object
						// changes it, so a back press in that window shuts the connection manager
						// down.
						uploading = false;
						httpHelper.postCancellable(StreetViewUrls.publishUrl, params, new StreetViewSubmitCallback(this));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.add_layout:
			// The keyboard is hidden first, then the picker popup is shown at the bottom centre of
			// the window.
			AppUtils.hideSoftInputIfShown(this);
			selectPopup = new PhotoPickPopup(this, selectPopupListener);
			selectPopup.showAtLocation(addImageLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.deleteImg:
			// The view is detached from the bitmap before recycling, so it never draws a recycled
			// bitmap.
			if (selectedBitmap != null) {
				submitImage.setImageBitmap(null);
				selectedBitmap.recycle();
			}
			imagePath = null;
			submitLayout.setVisibility(View.GONE);
			addLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.select_location:
			// onActivityResult matches request code 16 and reads the chosen text from its
			// "location" extra.
			startActivityForResult(new Intent(this, MoreAddressActivity.class), 16);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Shutting down the connection manager closes the client's connections, including an
		// upload still running, whenever uploading is false.
		if (httpHelper != null && httpHelper.httpClient != null && !uploading) {
			httpHelper.httpClient.getHttpClient().getConnectionManager().shutdown();
		}
		super.onBackPressed();
	}

	public static void setShareImageUrl(WriteStreetViewsActivity a, String shareImageUrl) {
		a.shareImageUrl = shareImageUrl;
	}

	public static void dismissUploadDialog(WriteStreetViewsActivity a) {
		// Nulling the field means later calls do nothing.
		if (a.uploadDialog != null) {
			a.uploadDialog.dismiss();
			a.uploadDialog = null;
		}
	}

	/**
	 * Replaces any earlier selection: the old bitmap is detached and recycled before the new one
	 * is shown, and the preview layout takes the place of the add button.
	 */
	public static void setSelectedImage(WriteStreetViewsActivity a, Bitmap bitmap, String path) {
		a.imagePath = path;
		if (a.selectedBitmap != null) {
			a.submitImage.setImageBitmap(null);
			a.selectedBitmap.recycle();
		}
		a.selectedBitmap = bitmap;
		a.submitLayout.setVisibility(View.VISIBLE);
		a.addLayout.setVisibility(View.GONE);
		a.submitImage.setImageBitmap(a.selectedBitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Results other than RESULT_OK are ignored. PhotoPicker gets the first look, and when
			// it reports the result as handled, neither the location case nor super runs.
			if (shareHelper == null || !shareHelper.onActivityResult(requestCode, resultCode, data)) {
				switch (requestCode) {
				case 16:
					if (data != null) {
						String location = data.getStringExtra("location");
						locationText.setText(location);
					}
					break;
				default:
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public static void shareContent(WriteStreetViewsActivity a) {
		// Sharing needs both a platform and the uploaded image URL. If either is missing, the
		// screen closes through onBackPressed instead.
		if(a.platformName!=null&&a.shareImageUrl!=null){
			//加载分享SDK
			String title=ShareContentBean.scapeTitle;
			// The title and text come from ShareContentBean when they are valid, and from string
			// resources otherwise.
			if(!StringUtils.isValid(title)){
				title=a.getString(R.string.share_streetscape_title);
			}
			String content=ShareContentBean.scapeSummary;
			if(!StringUtils.isValid(content)){
				content=a.getString(R.string.share_streetscape_content);
			}
			// The link is Config.baseUrlC with the share image URL added by AppUtils.addTypeParam,
			// and the local image path is passed as the picture.
			new ShareSender(a, title,content,a.imagePath,AppUtils.addTypeParam(Config.baseUrlC,a.shareImageUrl),new ShareDialogCallback(a), a.platformName);
			
		}else{
			a.onBackPressed();
		}
	}

}
