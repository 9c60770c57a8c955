/*
 * Displays the detail page of one item, identified by the "fid" extra of the launching intent.
 * onCreate sets up the shared ImageLoader, binds the views and posts the fid to
 * Config.fileInfoUrl, handing this activity to SngDetailCallback for the asynchronous reply. The
 * static setters and getters give such outside classes read and write access to the views, the
 * parsed JSON parts, the page views and the share URL. ImagePagerAdapter turns the pageViews list
 * into ViewPager pages and loads each page's picture from the PhotoEntry at the same index, while
 * PageChangeListener keeps the "n/total" counter in step with the selected page.
 */
package com.cn.selnevan.njlife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.ui.ApiClient;
import app.ui.Config;
import app.ui.FinishListener;
import app.ui.ShareClickListener2;
import app.ui.SngDetailCallback;
import app.ui.ScreenUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.base.MainBaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.view.MyLayout;
import com.cn.selnevan.view.MyTopBar;
import com.cn.selnevan.view.SildingFinishLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SngDetail extends MainBaseActivity {

	private MyTopBar topBar;
	private StatelistLinearlayout shareLayout;

	private String shareUrl;

	private String articleId;
	private TextView remarkText;
	private TextView titleText;
	private TextView dateText;
	private TextView authorText;
	private ProgressBar progressBar;
	private View scrollView;

	/**
	 * Parts of the server reply; this class only stores and returns them through the static
	 * setters and getters.
	 */
	private JSONObject infoJson;
	private JSONObject detailJson;
	private JSONObject extraJson;
	private JSONArray imageArray;

	private ViewPager viewPager;
	private TextView pageCounter;
	/**
	 * Parameters of the detail request; onCreate puts the fid into them before posting.
	 */
	private RequestParams params = new RequestParams();

	/**
	 * Holds the zero-based position of the last selected page once a page is selected.
	 */
	private int currentPage = 1;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	/**
	 * Its size is the total shown by the page counter; onCreate creates it empty.
	 */
	public ArrayList<PhotoEntry> photoList;
	public ArrayList<PhotoEntry> thumbList;
	private MyLayout myLayout;

	private ImageView iconImage;
	private RelativeLayout videoLayout;
	private RelativeLayout sngLayout;
	private ImageView videoImage;

	public static TextView getRemarkText(SngDetail act) {
		return act.remarkText;
	}

	public static TextView getTitleText(SngDetail act) {
		return act.titleText;
	}

	public static TextView getDateText(SngDetail act) {
		return act.dateText;
	}

	public static TextView getAuthorText(SngDetail act) {
		return act.authorText;
	}

	public static ProgressBar getProgressBar(SngDetail act) {
		return act.progressBar;
	}

	public static View getScrollView(SngDetail act) {
		return act.scrollView;
	}

	public static void setInfoJson(SngDetail act, JSONObject json) {
		act.infoJson = json;
	}

	public static JSONObject getInfoJson(SngDetail act) {
		return act.infoJson;
	}

	public static void setDetailJson(SngDetail act, JSONObject json) {
		act.detailJson = json;
	}

	public static JSONObject getDetailJson(SngDetail act) {
		return act.detailJson;
	}

	public static void setExtraJson(SngDetail act, JSONObject json) {
		act.extraJson = json;
	}

	public static JSONObject getExtraJson(SngDetail act) {
		return act.extraJson;
	}

	public static void setImageArray(SngDetail act, JSONArray array) {
		act.imageArray = array;
	}

	public static JSONArray getImageArray(SngDetail act) {
		return act.imageArray;
	}

	public static ViewPager getViewPager(SngDetail act) {
		return act.viewPager;
	}

	public static TextView getPageCounter(SngDetail act) {
		return act.pageCounter;
	}

	public static LayoutInflater getInflater(SngDetail act) {
		return act.inflater;
	}

	public static ImageView getIconImage(SngDetail act) {
		return act.iconImage;
	}

	public static RelativeLayout getVideoLayout(SngDetail act) {
		return act.videoLayout;
	}

	public static RelativeLayout getSngLayout(SngDetail act) {
		return act.sngLayout;
	}

	public static ImageView getVideoImage(SngDetail act) {
		return act.videoImage;
	}

	/**
	 * Stores the raw list that ImagePagerAdapter uses as its source of pages.
	 */
	public static void setPageViews(SngDetail act, ArrayList vgs) {
		act.pageViews = vgs;
	}

	public static ArrayList getPageViews(SngDetail act) {
		return act.pageViews;
	}

	public static void setShareUrl(SngDetail act, String url) {
		act.shareUrl = url;
	}

	public static String getShareUrl(SngDetail act) {
		return act.shareUrl;
	}

	public static DisplayImageOptions getImageOptions(SngDetail act) {
		return act.imageOptions;
	}

	/**
	 * Pages that ImagePagerAdapter counts, adds and removes; it must be set before the adapter is
	 * attached, because getCount reads its size.
	 */
	private ArrayList<ViewGroup> pageViews;

	/**
	 * Built in onCreate with disk and memory caching, and read by the pager adapter through
	 * getImageOptions.
	 */
	private DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sng_detail);

		// image loader limited to a third of the screen width
		int maxSize = (int) (ScreenUtils.maxWidth / 3);
		// For example, a maxWidth of 1080 gives 360, so images kept in the memory cache are
		// decoded to at most 360 by 360 pixels.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCacheExtraOptions(maxSize, maxSize).build();
		imageLoader.init(config);

		DisplayImageOptions.Builder builder2 = new DisplayImageOptions.Builder();
		builder2.cacheOnDisk(true);
		builder2 = builder2.cacheInMemory(true);
		// The target view is not cleared before a load, so a reused view keeps its old image until
		// the new one arrives.
		builder2.resetViewBeforeLoading(false);
		this.imageOptions = builder2.build();

		topBar = (MyTopBar) findViewById(R.id.topbar);
		scrollView = findView(R.id.scrollView1);

		topBar.setContentTitle(R.string.sng);

		shareLayout = (StatelistLinearlayout) findView(R.id.share_layout);
		shareLayout.setNormalShape(0, 0, 0, 0).setPressedShape(
				getResources().getColor(R.color.green_1), 0, 0, 0)
				.applyStateList();
		// The share button starts hidden; a tap on it goes to ShareClickListener2 with this
		// activity.
		shareLayout.setVisibility(View.GONE);
		shareLayout.setOnClickListener(new ShareClickListener2(this));

		SildingFinishLayout finishLayout = (SildingFinishLayout) findView(R.id.sildingfinish_layout);
		// The slide-to-finish gesture is handed to FinishListener with this activity.
		finishLayout.finishListener = new FinishListener(this);

		sngLayout = (RelativeLayout) findViewById(R.id.svrl);
		videoLayout = (RelativeLayout) findViewById(R.id.videorl);
		videoImage = (ImageView) findViewById(R.id.videoiv);

		photoList = new ArrayList<PhotoEntry>();
		thumbList = new ArrayList<PhotoEntry>();

		myLayout = (MyLayout) findViewById(R.id.mylayout);
		viewPager = (ViewPager) findViewById(R.id.pager);

		// The custom layout gets a reference to the pager.
		myLayout.viewPager = viewPager;
		inflater = LayoutInflater.from(this);

		// getExtras() must not return null here: the launching intent has to carry a "fid" string,
		// the only input of the detail request.
		Bundle extras = getIntent().getExtras();
		articleId = extras.getString("fid");
		iconImage = (ImageView) findViewById(R.id.imgicon);
		remarkText = (TextView) findViewById(R.id.remarktv);
		titleText = (TextView) findViewById(R.id.titletv);
		dateText = (TextView) findViewById(R.id.datetv);
		authorText = (TextView) findViewById(R.id.authortv);
		progressBar = (ProgressBar) findViewById(R.id.progressBar3);
		pageCounter = (TextView) findViewById(R.id.textView1);

		viewPager.setOnPageChangeListener(new PageChangeListener());

		// load the detail
		String fid = articleId;
		params.put("fid", fid);
		String url = Config.fileInfoUrl;
		ApiClient client = new ApiClient(this);
		// The request runs asynchronously, so when onCreate returns the views still hold their
		// layout defaults until SngDetailCallback handles the reply.
		client.postWithParams(url, params, new SngDetailCallback(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No items are added; returning true still lets the empty menu be shown.
		return true;
	}

	@Override
	public void onResume() {

		super.onResume();

		// Paired with StatService.onPause in onPause, so the statistics service sees when this
		// page is shown and when it is left.
		StatService.onResume(this);

	}

	@Override
	public void onPause() {

		super.onPause();
		StatService.onPause(this);

	}

	/**
	 * Pages are the prebuilt views from the outer pageViews list; pictures come from pageItems at
	 * the same index, so both lists should line up position by position.
	 */
	public final class ImagePagerAdapter extends PagerAdapter {

		private Context context;

		private LayoutInflater inflater;
		private ArrayList<PhotoEntry> pageItems;
		/**
		 * True only while notifyDataSetChanged runs its superclass call.
		 */
		private boolean dataChanged = false;

		public ImagePagerAdapter(Context context,
				ArrayList<PhotoEntry> pageItems) {

			System.out.println("===========MyViewPagerAdapter===========");

			this.context = context;
			this.pageItems = pageItems;
			this.inflater = LayoutInflater.from(context);

		}

		@Override
		public final void destroyItem(View container, int position,
				Object object) {
			int p = position;

			// While notifyDataSetChanged runs, destroyItem removes the view at index 0
			// instead of the one at position. The flag is cleared once that update is done.
			if (dataChanged) {
				p = 0;
			}
			System.out.println("===========destroyItem===========:" + p);
			((ViewPager) container).removeView((View) (pageViews.get(p)));

		}

		@Override
		public final void finishUpdate(View container) {
			System.out.println("===========finishUpdate===========");

		}

		@Override
		public final int getCount() {
			System.out.println("===========getCount===========");

			return pageViews.size();

		}

		@Override
		public final Object instantiateItem(View container, int position) {
			System.out.println("===========instantiateItem===========");

			// The page view is taken prebuilt from pageViews rather than inflated, and only its
			// image is loaded here.
			ViewGroup view = (ViewGroup) pageViews.get(position);

			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView1);

			pageCounter.setVisibility(View.VISIBLE);

			// If pageItems has no entry at this position or the image view has no layout params,
			// the exception is printed and the page is still added, without its picture.
			try {
				String display = pageItems.get(position).imageUrl;
				DisplayImageOptions options = getImageOptions(SngDetail.this);
				imageLoader.displayImage(display, imageView, options);
				// The image view is sized to ScreenUtils.maxWidth by ScreenUtils.minWidth, and
				// center-crop fills that box, cutting off whatever overflows.
				imageView.getLayoutParams().width = ScreenUtils.maxWidth;
				imageView.getLayoutParams().height = ScreenUtils.minWidth;
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setAdjustViewBounds(true);
				imageView.setMaxHeight(ScreenUtils.minWidth);
				imageView.setMaxWidth(ScreenUtils.maxWidth);
			} catch (Exception e) {
				System.out.println("///err is:" + e.getMessage());
			}

			((ViewPager) container).addView(view);

			return view;
		}

		@Override
		public final boolean isViewFromObject(View container, Object object) {
			System.out.println("===========isViewFromObject===========");

			// instantiateItem returns the page view itself as the key, so an identity comparison
			// matches a page to its key.
			return container == object;
		}

		@Override
		public final void restoreState(Parcelable arg0, ClassLoader arg1) {
			System.out.println("===========restoreState===========");

		}

		@Override
		public final Parcelable saveState() {
			System.out.println("===========Parcelable===========");

			// No state is saved, which leaves restoreState with nothing to restore.
			return null;
		}

		@Override
		public final void startUpdate(View container) {
			System.out.println("===========startUpdate===========");

		}

		@Override
		public final int getItemPosition(Object object) {
			System.out.println("===========getItemPosition===========");

			// Reporting every item as gone makes notifyDataSetChanged tear down and recreate every
			// page, which is when destroyItem runs with dataChanged set.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public final void notifyDataSetChanged() {
			// The flag brackets only the superclass call, so destroyItem sees it set just for the
			// removals that call triggers.
			dataChanged = true;
			System.out.println("===========notifyDataSetChanged===========");
			super.notifyDataSetChanged();
			dataChanged = false;

		}
	}

	/**
	 * One picture of the item; imageUrl is the only field the pager reads.
	 */
	public final class PhotoEntry {

		public String id;
		public String title;
		public String imageUrl;

	}

	/**
	 * Tracks the selected page and updates the counter; scroll callbacks only print.
	 */
	final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrollStateChanged(int scrollState) {
			System.out.println("///onPageScrollStateChangedcurrentpage="
					+ currentPage + "list.size()=" + photoList.size());

		}

		@Override
		public final void onPageScrolled(int arg0, float arg1, int arg2) {

			System.out.println("///onPageScrolled");

		}

		@Override
		public final void onPageSelected(int position) {
			System.out.println("///onPageSelected");
			currentPage = position;

			// Shows a one-based index over the photo count: for example, position 2 with five
			// photos reads "3/5". The total comes from photoList, while the number of pages comes
			// from pageViews.
			getPageCounter(SngDetail.this).setText(
					String.valueOf(position + 1) + "/"
							+ String.valueOf(photoList.size()));

		}

	}

}
