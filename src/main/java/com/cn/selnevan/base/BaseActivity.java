/*
 * Base class for activities. onCreate configures the shared image loader and the image display
 * options, caches an inflater and the MyApplication instance, then calls initView, initData and
 * initListener in that order so subclasses can override those hooks. It also provides alert,
 * progress-dialog and toast helpers and typed view lookups, and forwards clicks to an analytics
 * trace.
 */
package com.cn.selnevan.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.ScreenUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

@SuppressLint("Override")
public class BaseActivity extends MainBaseActivity
		implements View.OnClickListener {
	/**
	 * Set in onCreate to ScreenUtils.maxWidth / 3 with integer division, e.g. 1080 gives 360; it
	 * is the memory-cache image size.
	 */
	int itemSize;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public MyApplication app;
	public DisplayImageOptions displayOptions;
	public LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int count = 3;
		itemSize = ScreenUtils.maxWidth / count;
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(itemSize, itemSize).build();
		// ImageLoader is a singleton, and the library ignores later init calls, so only the first
		// activity's config takes effect.
		imageLoader.init(config);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// Power-of-two subsampling and RGB_565 (2 bytes per pixel instead of 4) keep decoded
		// bitmaps small; images are cached in memory and on disk, and EXIF orientation is
		// honoured.
		builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
		DisplayImageOptions.Builder bitmapBuilder = builder.bitmapConfig(Bitmap.Config.RGB_565);
		bitmapBuilder.cacheInMemory(true);
		DisplayImageOptions.Builder diskBuilder = bitmapBuilder.cacheOnDisk(true);
		diskBuilder.considerExifParams(true);
		displayOptions = diskBuilder.build();

		inflater = LayoutInflater.from(this);
		app = (MyApplication) getApplication();
		// The hooks run after app and inflater are set, so overrides may use them. initView
		// delegates to initViews and initListener to initListeners, so subclasses can override
		// either layer.
		initView();
		initData();
		initListener();
	}

	protected void initListener() {
		initListeners();
	}

	protected void initData() {

	}

	protected void initView() {
		initViews();
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}

	/**
	 * Nothing is shown while the activity is finishing.
	 */
	public final void showAlert(String message) {
		if (!isFinishing()) {
			new AlertDialog.Builder(BaseActivity.this)
					.setMessage(message)
					.setTitle(R.string.prompt)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setNegativeButton(R.string.ok, null).show();
		}
	}

	public final void dismissDialog(Dialog dialog) {
		if (dialog != null && !isFinishing()) {
			dialog.cancel();
		}
	}

	/**
	 * The back key can cancel this dialog but a touch outside cannot; the caller owns the returned
	 * dialog.
	 */
	public static Dialog showProgressDialog(Context context, String message) {
		ProgressDialog progressdialog = ProgressDialog.show(context, null,
				message);
		progressdialog.setCancelable(true);
		progressdialog.setCanceledOnTouchOutside(false);
		return progressdialog;
	}

	public final void showToast(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the NBS agent trace; subclasses that override onClick lose this
		// unless they call super.
		NBSEventTrace.onClickEvent(v);

	}

	public final int getColorById(int id) {
		return getResources().getColor(id);
	}


	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		return (T) view.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onBack(View view) {
		// A view click target that performs the normal back action.
		super.onBackPressed();
	}
}
