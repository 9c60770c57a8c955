/*
 * Full-screen image viewer. onCreate reads imageUrl and spare_imageurl from the intent,
 * reconfigures the shared ImageLoader, and displays the image into a PhotoView with memory and
 * disk caching. The load, progress, tap and save listeners each receive the activity and update
 * the size, progress and download views through the static getters, and may use the spare address.
 * Back stops loading before the activity closes.
 */
package com.cn.selnevan.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.FullImageLoadListener;
import app.ui.FullImageProgressListener;
import app.ui.FullImageTapListener;
import app.ui.SaveImageClickListener;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**查看大图的activity*/
public class FullImageActivity extends BaseActivity{

	private PhotoView photoView;
	private TextView sizeView;
	private TextView downloadView;
	private View progressLayout;
	private TextView progressText;
	private String imageUrl;
	private String spareImageUrl;
	public MediaScannerConnection mediaScanner;
	/**ImageLoader2实例*/
	private ImageLoader imageLoader5 = ImageLoader.getInstance();
	/**显示选项*/
	private DisplayImageOptions displayOptions2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimage_layout);
		photoView = findView(R.id.fullimageview);

		sizeView = findView(R.id.size_textview);
		sizeView.setVisibility(View.GONE);
		downloadView = findView(R.id.download_tv);
		progressLayout = findView(R.id. progresslayout);
		progressText = findView(R.id. progresstext);

		imageUrl = getIntent().getStringExtra("imageUrl");
		spareImageUrl = getIntent().getStringExtra("spare_imageurl");
	
		// ImageLoader is a process-wide singleton, and init does not replace an existing setup, so
		// destroy runs first. The new setup then also applies to other screens that use the
		// loader.
		imageLoader5.destroy();
		// Decoded images kept in memory are capped at one third of each screen dimension; for
		// example, 1920 and 1080 give 640 by 360.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(ScreenUtils.maxWidth / 3,ScreenUtils.minWidth/3)//解码的尺寸
		.build();
		//初始化
		imageLoader5.init(config);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		// Images are rotated according to their EXIF orientation.
		builder = builder.considerExifParams(true);
		builder.cacheOnDisk(true);
		displayOptions2 = builder.build();

		photoView.setOnPhotoTapListener(new FullImageTapListener(
				FullImageActivity.this));
		// 如果图片地址包含_180_180，则去除后缀
		if (StringUtils.isValid(imageUrl) && imageUrl.contains("_180_180")) {
			// replaceAll treats the text as a regex, but it has no special characters; every
			// occurrence goes, so "a_180_180.jpg" becomes "a.jpg".
			imageUrl = imageUrl.replaceAll("_180_180", "");
		}
		// Both listeners receive the activity so they can drive the progress layout and size text
		// during the load.
		imageLoader5.displayImage(imageUrl, photoView,
				displayOptions2, new FullImageLoadListener(this),
				new FullImageProgressListener(this));
		downloadView.setOnClickListener(new SaveImageClickListener(this));

	}



     /**
      * Static getters for the listener classes, which hold only the activity.
      */
     public static ImageLoader getImageLoader(FullImageActivity fullImageActivity) {
		return fullImageActivity.imageLoader5;
     }

    public static DisplayImageOptions getDisplayOptions(FullImageActivity fullImageActivity) {
		return fullImageActivity.displayOptions2;
    }

    public static PhotoView getPhotoView(FullImageActivity fullImageActivity) {
		return fullImageActivity.photoView;
    }

    public static TextView getDownloadView(FullImageActivity fullImageActivity) {
		return fullImageActivity.downloadView;
    }

    public static TextView  getSizeView(FullImageActivity fullImageActivity) {
		return fullImageActivity.sizeView;
    }

    public static View getProgressLayout(FullImageActivity fullImageActivity) {
		return fullImageActivity.progressLayout;
    }

    public static TextView getProgressText(FullImageActivity fullImageActivity) {
		return fullImageActivity.progressText;
    }

    public static String getImageUrl(FullImageActivity fullImageActivity) {
		return fullImageActivity.imageUrl;
    }

    public static String getSpareImageUrl(FullImageActivity fullImageActivity) {
		return fullImageActivity.spareImageUrl;
    }

	@Override
	public void onBackPressed() {
		// Stops pending loads on the shared loader before closing.
		imageLoader5.stop();
		finish();

		// The same fade-in animation is used for both sides of the transition.
		overridePendingTransition(R.anim.fadein, R.anim.fadein);
	}

}
