/*
 * Holds the upload and share settings that a web page passes through bridge strings, then runs the
 * photo upload and share flows that use them. parseConfig and parseShareConfig cut a fixed-length
 * prefix from the incoming string, URL-decode the rest and read JSON keys. parseConfig stores what
 * it reads in the public fields, and uploadFile, shareToPlatform and submitShareInfo read those
 * fields later, so parseConfig must run first. The static methods receive the activity so that
 * helper callback classes can reach its private dialog, handler and runnable.
 */
package com.cn.selnevan.base;

import app.ui.ApiClient;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.ConfirmDownloadListener;
import app.ui.DialogUtil;
import app.ui.ImageUploadCallback;
import app.ui.PhotoChoiceListener;
import app.ui.PhotoPicker;
import app.ui.PhotoPickPopup;
import app.ui.ScreenUtils;
import app.ui.ShareCallback2;
import app.ui.ShareDialogHelper;
import app.ui.SharePrepareTask;
import app.ui.ShareSender;
import app.ui.StringUtils;
import app.ui.UploadCallback;
import app.ui.UploadCheckRunnable;
import app.ui.UploadFailCallback;
import app.ui.UploadHandler;
import app.ui.UrlLoadCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * WebView 的基础类
 */
public class BaseWebActivity extends PushBaseActivity {

	public String shareTitle;
	public String shareContent;
	public String shareImageUrl;
	public PhotoPicker popupWindow;
	public WebView webView;
	public String uploadUrl;
	public String redirectUrl;
	public String tel;
	public String upImg;
	public String shareOkUrl;
	public String imageUrl;
	public String waitMessage;
	private ProgressDialog progressDialog;
	public String extraParam;

	public PhotoPickPopup uploadPopup;

	private View.OnClickListener clickListener = new PhotoChoiceListener(this);

	private Handler handler = new UploadHandler(this);

	private Runnable refreshRunnable = new UploadCheckRunnable(this);

	/**
	 * 这个和js交互，获得上传和分享的一些配置参数
	 */
	public final void parseConfig(String s) {
		// The first 17 characters are dropped; this call sits outside the try, so the input must
		// be at least 17 characters long or the exception leaves the method.
		String param = s.substring(17);
		if (StringUtils.isValid(param)) {
			try {
				// The string is decoded before JSON parsing; a failure at any step is caught
				// below, and fields assigned before the failure keep their new values.
				param = AppUtils.urlDecode((param));

				JSONObject obj = new JSONObject(param);
				uploadUrl = StringUtils.getUrl(obj, "uploadurl");
				redirectUrl = StringUtils.getUrl(obj, "redirecturl");
				tel = StringUtils.getUrl(obj, "tel");
				shareOkUrl = StringUtils.getUrl(obj, "shareokurl");
				shareTitle = StringUtils.getUrl(obj, "sharetitle");
				shareContent = StringUtils.getUrl(obj, "sharecontent");
				shareImageUrl = StringUtils.getUrl(obj, "shareimageurl");
				waitMessage = StringUtils.getUrl(obj, "wait");
				extraParam = StringUtils.getUrl(obj, "extraParam");
				upImg = StringUtils.getUrl(obj, "upimg");

				// Created once and reused on later calls; the size argument is the product of the
				// two screen dimensions.
				if (popupWindow == null) {
					popupWindow = new PhotoPicker(this,
							AppPaths.tempDir, ScreenUtils.minWidth
									* ScreenUtils.maxWidth);
				}
				AppUtils.hideSoftInputIfShown(this);
				// The photo choice popup appears only when an upload address was supplied;
				// otherwise only a toast is shown.
				if (StringUtils.isValid(uploadUrl)) {
					uploadPopup = new PhotoPickPopup(this, clickListener);
					uploadPopup.showAtBottom(webView);
				} else {
					Toast.makeText(this, "上传的地址为空", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 弹窗
	 */
	public static ProgressDialog getProgressDialog(BaseWebActivity ac) {
		// Lets the upload callbacks close the dialog that uploadFile stores on the activity.
		return ac.progressDialog;
	}

	/**
	 * 上传图像
	 */
	public static void uploadFile(final BaseWebActivity ac,
			final String imagePath) {
		// The dialog is kept on the activity so the callbacks can close it; the back key can
		// cancel it, but a touch outside cannot.
		ac.progressDialog = ProgressDialog.show(ac, null,
				ac.getString(R.string.uploading));
		ac.progressDialog.setCanceledOnTouchOutside(false);
		ac.progressDialog.setCancelable(true);
		final DialogUtil dialogUtil = DialogUtil.InstanceHolder.getInstance();
		String tel = ac.tel;
		String url = ac.uploadUrl;
		String extrapar = ac.extraParam;

		DialogUtil.UploadListener upload = new UploadCallback(ac);

		File f = new File(imagePath);

		// A missing file, or a FileNotFoundException from put, falls through to upload.onFailure
		// below.
		if (f.exists()) {
			ApiClient imgClient = new ApiClient();
			RequestParams para = new RequestParams();

			try {
				para.put("file", f);
				para.put("tel", tel);
				para.put("extraParam", extrapar);
				imgClient.postWithProgress(url, para,
						new ImageUploadCallback(dialogUtil, upload, ac));
				// Returning here means onFailure runs only when the request was never sent.
				return;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		upload.onFailure();

	}

	/**
	 * Exposes the private handler to helper classes that receive the activity.
	 */
	public static Handler getHandler(BaseWebActivity ac) {
		return ac.handler;
	}

	public static Runnable getRunnable(BaseWebActivity ac) {
		return ac.refreshRunnable;
	}

	ShareDialogHelper shareHelper;

	/**
	 * 为分享做一些准备
	 */
	public final void prepareShare() {
		// The task receives the dialog so it can close it when preparation ends.
		Dialog progressDialog = showProgressDialog(BaseWebActivity.this,
				getString(R.string.ready_share));

		SharePrepareTask run = new SharePrepareTask(
				this, progressDialog);
		run.execute("");

	}

	/**
	 * 分享
	 */
	public static void shareToPlatform(BaseWebActivity ac, String imagePath) {
		// Building the ShareSender starts the share; the object is not kept.
		new ShareSender(ac, ac.shareTitle, ac.shareContent, imagePath,
				ac.redirectUrl, ac.shareImageUrl, new ShareCallback2(ac), null);
	}

	/**
	 * 分享的具体信息
	 */
	public static void submitShareInfo(BaseWebActivity ac) {
		// Posts flag 1 with imageUrl to shareOkUrl, so imageUrl and the parseConfig fields must be
		// set before this runs.
		final DialogUtil dialogUtil = DialogUtil.InstanceHolder.getInstance();
		String url = ac.shareOkUrl;
		String tel = ac.tel;
		String imageurl = ac.imageUrl;
		String extrapar = ac.extraParam;

		UrlLoadCallback urlLoadCallback = new UrlLoadCallback(ac);
		ApiClient client = new ApiClient();
		RequestParams params = new RequestParams();
		params.put("tel", tel);
		params.put("flag", "1");
		params.put("extraParam", extrapar);
		params.put("imgurl", imageurl);
		client.postWithParams(url, params, new UploadFailCallback(
				dialogUtil, urlLoadCallback, ac));

	}

	/**
	 * 未登录则去登录，否则把用户的code传给网页
	 */
	public final void requestCode() {
		// If verboseEnabled is false, login starts with request code 1000; otherwise the page's
		// getcode receives the company value, or "0" when userCenter is null.
		if (!ScreenUtils.verboseEnabled) {

			MyApplication.startLoginForResult(this, 1000);
		} else {
			webView.loadUrl("javascript:getcode('"
					+ (MyApplication.userCenter != null ? MyApplication.userCenter.company
							: "0") + "')");
		}
	}

	/**
	 * 显示下载的对话框
	 */
	public final void showDownloadConfirm(Context context, String mUrl) {

		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
		confirmDialog.setTitle(R.string.prompt)
				.setMessage(R.string.download_confirm)
				.setIcon(android.R.drawable.ic_dialog_alert);
		// Download is the negative button and carries the listener; the button labelled cancel has
		// no listener, so it only closes the dialog.
		confirmDialog
				.setNegativeButton(R.string.download,
						new ConfirmDownloadListener(this, context, mUrl))
				.setPositiveButton(R.string.cancel, null).show();

	}

	/**
	 * 打开充值的页面
	 */
	public static void openRecharge(Context context) {
		Intent intent;
		// The context must be an Activity; request code 300 is the code AdActivity answers by
		// reloading its page.
		intent = new Intent(context, RechargeNewActivity.class);
		((Activity) context).startActivityForResult(intent, 300);
	}

	/**
	 * 与js交互，获取分享的一些配置参数
	 */
	public final void parseShareConfig(Context context, String s) {
		// The prefix here is 14 characters; nothing is stored in fields, and the helper is built
		// once, with the context from the first call.
		String param = s.substring(14);
		if (StringUtils.isValid(param)) {
			try {
				param = AppUtils.urlDecode(param);
				JSONObject obj = new JSONObject(param);
				String share_content = StringUtils.getUrl(obj, "content");
				String share_title = StringUtils.getUrl(obj, "title");
				String share_imgurl = StringUtils.getUrl(obj, "image");
				String share_tarurl = StringUtils.getUrl(obj, "webUrl");

				if (shareHelper == null) {
					shareHelper = new ShareDialogHelper(context);
				}
				shareHelper.shareWithCachedImage(share_imgurl, share_title,
						share_content, share_tarurl);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
