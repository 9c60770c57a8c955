/*
 * Shows a list of image URLs full-screen in a swipeable pager and saves the current image to local
 * storage. The list and the starting page come from the launching intent, and one item view is
 * inflated for each URL up front. The inner adapter attaches each view, strips the thumbnail
 * suffix and loads the image through the inherited image loader, which initData reconfigures
 * first. The download handler looks up the loader's disk-cached file with the same stripped URL,
 * copies it, and then runs a media scan on the copy.
 */
package com.cn.selnevan.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.AppUtils;
import app.ui.ImageLoadListener2;
import app.ui.ImageProgressListener;
import app.ui.ImageTapListener;
import app.ui.ImagesMediaScanClient;
import app.ui.ImagesPageChangeListener;
import app.ui.ScreenUtils;
import app.ui.StringUtils;
import app.ui.ToastUtils;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览页面
 */
public class FullImagesActivity extends BaseActivity {

	/** 图片预览ViewPager */
	private ViewPager viewPager;
	/** 下载按钮与页码数TextView */
	private TextView downloadText, pageNumText;
	/** 图片列表 */
	private ArrayList<String> images;
	/** 媒体扫描连接 */
	public MediaScannerConnection mediaScanner;

	/**
	 * Static accessors expose the private views and the image list to code outside this class.
	 */
	public static TextView getDownloadText(FullImagesActivity activity) {
		return activity.downloadText;
	}

	public static TextView getPageNumText(FullImagesActivity activity) {
		return activity.pageNumText;
	}

	public static ArrayList getImages(FullImagesActivity activity) {
		return activity.images;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made while the base class
		// creates the activity already finds these views.
		setContentView(R.layout.fullimages_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		viewPager = (ViewPager) findView(R.id.viewpager);
		pageNumText = (TextView) findView(R.id.pagenum_textview);
		downloadText = (TextView) findView(R.id.download_tv);
	}

	@Override
	protected final void initData() {
		// The shared loader is destroyed and set up again with a memory cache that keeps decoded
		// bitmaps at most half the screen size in each dimension. For example, maxWidth 1280 and
		// minWidth 720 give a 640 by 360 cap.
		imageLoader.destroy();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(ScreenUtils.maxWidth / 2, ScreenUtils.minWidth / 2).build();
		imageLoader.init(configuration);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder = builder.considerExifParams(true);
		builder.cacheOnDisk(true);
		displayOptions = builder.build();
		viewPager.setOnPageChangeListener(new ImagesPageChangeListener(this));
		downloadText.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		Serializable selects = getIntent().getSerializableExtra("images");
		int pos = getIntent().getIntExtra("select_index", 0);
		// A missing extra leaves images unchanged. A null or empty list returns before any adapter
		// is set, so the pager stays empty.
		if (selects != null) {
			images = (ArrayList<String>) selects;
		}
		if (images == null || images.isEmpty()) {
			return;
		}
		pageNumText.setText("1/" + images.size());
		LayoutInflater inflater = LayoutInflater.from(this);
		int size = images.size();
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < size; i++) {
			views.add(inflater.inflate(R.layout.fullimages_item, null));
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(views);
		// The adapter is set first so that setCurrentItem has pages to move to. A missing
		// select_index opens page 0.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(pos);
	}

	public final class ImagePagerAdapter extends ViewPagerAdapter {
		List<View> views;

		public ImagePagerAdapter(List<View> list) {
			super(list);
			views = list;
		}

		@Override
		public final Object instantiateItem(View paramViewGroup, int position) {
			ViewPager pager = (ViewPager) paramViewGroup;
			View view = views.get(position);
			pager.addView(view);
			PhotoView fullView = (PhotoView) findView(view, R.id.fullimageview);
			View layout = findView(view, R.id.progresslayout);
			TextView progressText = (TextView) findView(view, R.id.progresstext);
			String url = images.get(position);
			// Stripping the suffix loads the full image instead of the thumbnail, so a_180_180.jpg
			// becomes a.jpg. The pattern has no regex metacharacters, so replaceAll acts as a
			// plain replacement.
			if (StringUtils.isValid(url) && url.contains("_180_180")) {
				// 不加载小图
				url = url.replaceAll("_180_180", "");
			}
			imageLoader.displayImage(url, fullView, displayOptions,
					new ImageLoadListener2(this, layout), new ImageProgressListener(this, progressText, layout));
			fullView.setOnPhotoTapListener(new ImageTapListener(this));
			return views.get(position);
		}

		public FullImagesActivity getOuter() {
			return FullImagesActivity.this;
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.download_tv: {
			int pos = viewPager.getCurrentItem();
			String url = images.get(pos);
			// This is the same suffix stripping as in instantiateItem. It keeps the URL identical
			// to the key used for display, so the disk cache lookup finds the file downloaded for
			// this page.
			if (StringUtils.isValid(url) && url.contains("_180_180")) {
				url = url.replaceAll("_180_180", "");
			}
			// A valid returned path means the cached file was copied. The media scan then registers the
			// new file so it shows up in the gallery.
			String savedPath = AppUtils.copyFileToCache(url, imageLoader.getDiskCache().get(url));
			if (StringUtils.isValid(savedPath)) {
				ToastUtils.showToastRes(this, R.string.save_ok);
				// 保存相册成功后，扫描更新
				mediaScanner = new MediaScannerConnection(this, new ImagesMediaScanClient(this, savedPath));
				mediaScanner.connect();
			} else {
				ToastUtils.showToastRes(this, R.string.save_no);
			}
			break;
		}
		default:
			break;
		}
	}
}
