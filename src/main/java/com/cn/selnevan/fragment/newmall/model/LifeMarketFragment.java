/*
 * Market home screen: a pull-to-refresh product list whose header holds a banner ViewPager with
 * dot indicators, the user's gold, points, phone and photo, seven ad image slots in three groups,
 * and shortcut links. onCreateView first shows ads and products cached through
 * AppUtils.readObject. It then posts message 2 to the static LifeMarketHandler, after 500 ms when
 * any cache was found. loadData pages products through ProductApi. When the key changes, it
 * restarts at page 1 and also refreshes money and ads. The handler, listeners and callbacks reach
 * private state through the static accessors.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.AppUtils;
import app.ui.BannerAutoScrollTask;
import app.ui.BannerManager;
import app.ui.MoneyFetcher;
import app.ui.LifeMarketAdsCallback;
import app.ui.LifeMarketBackClickListener;
import app.ui.LifeMarketHandler;
import app.ui.LifeMarketLoadCallback;
import app.ui.LifeMarketPageChangeListener;
import app.ui.LifeMarketProductClickListener;
import app.ui.LifeMarketRefreshListener;
import app.ui.LifeMarketScanClickListener;
import app.ui.LifeMarketScrollListener;
import app.ui.ProductAdapter;
import app.ui.ProductApi;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.cn.selnevan.fragment.user.MyFavActivity;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.cn.selnevan.view.MyReLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

@SuppressLint("ValidFragment") public class LifeMarketFragment extends BaseFragment {

	/**
	 * Set true by any successful cache read, whether an ad group or the "newmall" products. Its
	 * only shown effect is the 500 ms delay on message 2.
	 */
	boolean fromCache;
	/**
	 * True until loadData runs. resetNeedLoad sets it back, and isFromCache returns this flag
	 * rather than fromCache.
	 */
	private boolean needLoad = true;
	/**
	 * 图片ImageView的引用
	 */
	private ImageView[] topLeftImgs = new ImageView[1], topRightImgs = new ImageView[2], bottomImgs = new ImageView[4];
	/**
	 * Shows the back layout with this title when StringUtils.isValid accepts it. Otherwise the
	 * back layout keeps its layout visibility.
	 */
	String title;

	private BannerManager bannerManager;
	/**
	 * Runnable bound to this fragment, public so the handler or banner code can schedule it.
	 */
	public Runnable autoScrollTask = new BannerAutoScrollTask(this);
	/**
	 * Static, so every instance shares it. Each onCreateView replaces it with a handler bound to
	 * the newest fragment.
	 */
	public static Handler handler;
	/**
	 * 商品列表
	 */
	private ArrayList<ProductBean> products;

	private PullToRefreshListView listView;

	private ProductAdapter productAdapter;

	public static PullToRefreshListView getListView(LifeMarketFragment productFragment) {
		return productFragment.listView;
	}

	public static ProductAdapter getProductAdapter(LifeMarketFragment productFragment) {
		return productFragment.productAdapter;
	}

	public static void setProducts(LifeMarketFragment productFragment, ArrayList<ProductBean> productBeans) {
		productFragment.products = productBeans;
	}

	public static ArrayList<ProductBean> getProducts(LifeMarketFragment productFragment) {
		return productFragment.products;
	}

	/**
	 * Returns needLoad, not fromCache.
	 */
	public static boolean isFromCache(LifeMarketFragment productFragment) {
		return productFragment.needLoad;
	}

	public static void resetNeedLoad(LifeMarketFragment productFragment) {
		productFragment.needLoad = true;
	}

	View headerView;

	private View myFavView;

	/**
	 * 轮播视图
	 */
	private ViewPager viewPager;

	/**
	 * 图片下面的点点点
	 */
	private LinearLayout dotLayout;
	
	private TextView goldNumberTv,integralNumberTv,userTelTv;
	
	private ImageView userPhotoImg;

	public static ViewPager getViewPager(LifeMarketFragment productFragment) {
		return productFragment.viewPager;
	}

	public static TextView getGoldNumberTv(LifeMarketFragment productFragment) {
		return productFragment.goldNumberTv;
	}

	public static TextView getIntegralNumberTv(LifeMarketFragment productFragment) {
		return productFragment.integralNumberTv;
	}

	public static TextView getUserTelTv(LifeMarketFragment productFragment) {
		return productFragment.userTelTv;
	}
	
	public static ImageView getUserPhotoImg(LifeMarketFragment lifeMarketFragment) {
		return lifeMarketFragment.userPhotoImg;
	}

	public static LinearLayout getDotLayout(LifeMarketFragment productFragment) {
		return productFragment.dotLayout;
	}

	public static ImageView[] getTopLeftImgs(LifeMarketFragment productFragment) {
		return productFragment.topLeftImgs;
	}
	
	public static ImageView[] getTopRightImgs(LifeMarketFragment productFragment) {
		return productFragment.topRightImgs;
	}
	
	public static ImageView[] getBottomImgs(LifeMarketFragment productFragment) {
		return productFragment.bottomImgs;
	}

	public static BannerManager getBannerManager(LifeMarketFragment productFragment) {
		return productFragment.bannerManager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lifemarket_layout, container, false);
		// Created before any listener or cache step below, since the final step posts to it.
		handler = new LifeMarketHandler(this);
		TextView titleTv = (TextView) findView(R.id.title_tv);
		View backLayout = findView(R.id.back_layout);
		View scanBtn = findView(R.id.scan_button);
		if (StringUtils.isValid(title)) {
			backLayout.setVisibility(View.VISIBLE);
			titleTv.setText(title);
			backLayout.setOnClickListener(new LifeMarketBackClickListener(this));
		}
		scanBtn.setOnClickListener(new LifeMarketScanClickListener(this));
		listView = (PullToRefreshListView) findView(R.id.LifeMarket_listview);
		// The header is inflated without a parent and added to the list's header views. Later
		// views are found inside it.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.markethead_layout, null);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new LifeMarketRefreshListener(this));
		listView.setOnScrollListener(new LifeMarketScrollListener(this));
		listView.getRefreshableView().addHeaderView(headerView);
		MyReLayout detailPage = (MyReLayout) headerView.findViewById(R.id.mylayout);
		ViewGroup.LayoutParams pagerParams = detailPage.getLayoutParams();
		// The banner height keeps a 640:280 ratio of the screen width in integer math. For a width
		// of 720: 720 * 280 = 201600, and 201600 / 640 = 315.
		pagerParams.height = ScreenUtils.maxWidth * 280 / 640;
		detailPage.setLayoutParams(pagerParams);
		viewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
		detailPage.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new LifeMarketPageChangeListener(this));
		dotLayout = (LinearLayout) headerView.findViewById(R.id.dot_layout);
		myFavView = headerView.findViewById(R.id.myfav);
		// 金币数
		goldNumberTv = (TextView) headerView.findViewById(R.id.gold_number);
		//积分数
		integralNumberTv = (TextView) headerView.findViewById(R.id.Integral_number);
		//用户手机号
		userTelTv = (TextView) headerView.findViewById(R.id.usertel_tv);
		//用户头像
		userPhotoImg = (ImageView) headerView.findViewById(R.id.userphoto_imageview);
		
		TextView marketMoreText = (TextView) headerView.findViewById(R.id.market_more_text);
		View exChangeText = headerView.findViewById(R.id.exchange_text);
		View myOrderText = headerView.findViewById(R.id.myOrder_text);
		topLeftImgs[0] = (ImageView) findView(R.id.first_img);
		ViewGroup.LayoutParams leftParams = topLeftImgs[0].getLayoutParams();
		// The left ad is half the width at a 320:280 ratio. For 720: 360 * 280 / 320 = 315.
		leftParams.height =  (int) (ScreenUtils.maxWidth / 2.0 * 280d / 320d);
		topLeftImgs[0].setLayoutParams(leftParams);
		topRightImgs[0] = (ImageView) findView(R.id.Second_img);
		topRightImgs[1] = (ImageView) findView(R.id.third_img);
		bottomImgs[0] = (ImageView) findView(R.id.four_img);
		ViewGroup.LayoutParams bottomRightLeftParams = bottomImgs[0].getLayoutParams();
		// The first bottom ad is a quarter of the width at a 160:200 ratio. For 720: 180 * 200 /
		// 160 = 225. The other bottom images keep their layout size.
		bottomRightLeftParams.height =  (int) (ScreenUtils.maxWidth / 4.0 * 200d / 160d);
		bottomImgs[0].setLayoutParams(bottomRightLeftParams);
		bottomImgs[1] = (ImageView) findView(R.id.five_img);
		bottomImgs[2] = (ImageView) findView(R.id.six_img);
		bottomImgs[3] = (ImageView) findView(R.id.seven_img);
		// The fragment itself handles these clicks, routed by id in onClick.
		myFavView.setOnClickListener(this);
		userPhotoImg.setOnClickListener(this);
		marketMoreText.setOnClickListener(this);
		myOrderText.setOnClickListener(this);
		exChangeText.setOnClickListener(this);
		productAdapter = new ProductAdapter(getActivity());
		productAdapter.tag = "LifeMarketFragment";
		listView.setAdapter(productAdapter);
		setLoading(true);
		// A BannerManager that already exists is reused, so a recreated view keeps the same
		// manager.
		if (bannerManager == null) {
			bannerManager = new BannerManager(getActivity());
		}
		// Missing cache entries come back as null. bindImages then returns without touching the
		// group, so the layout images stay.
		bannerManager.showAds(readCache("headAd"), viewPager, dotLayout);
		bindImages(readCache("topLeftAd"), topLeftImgs);
		bindImages(readCache("topRightAd"), topRightImgs);
		bindImages(readCache("bottomAd"), bottomImgs);

		// The cached product list is used as the adapter's items directly and shown before any
		// network load.
		Object obj = AppUtils.readObject(getActivity(), "newmall");
		if (obj != null) {
			fromCache = true;
			productAdapter.items = (ArrayList<ProductBean>) obj;
			productAdapter.notifyDataSetChanged();
		}
		// Message 2 is sent at once on a cold start, or after 500 ms when anything came from
		// cache.
		handler.sendEmptyMessageDelayed(2, fromCache ? 500 : 0);
		return rootView;
	}

	/**
	 * Returns null when nothing is stored under the key. As a side effect, it sets fromCache on a
	 * hit.
	 */
	private ArrayList<ProductBean> readCache(String key) {
		ArrayList<ProductBean> cacheImages=null;
		Object obj = AppUtils.readObject(getActivity(), key);
		if (obj != null) {
			fromCache = true;
			cacheImages = (ArrayList<ProductBean>) obj;
		}
		return cacheImages;
	}

	/**
	 * Static bridge for callbacks, which cannot call the private bindImages.
	 */
	public static void fillImages(LifeMarketFragment lifeMarketFragment, ArrayList<ProductBean> products, ImageView[] imageViews) {
		lifeMarketFragment.bindImages(products, imageViews);
	}

	/**
	 * Binds as many images as both lists allow, using the product's description as the image URL
	 * and a click listener carrying that product. For example, three products into the two
	 * topRightImgs bind only the first two, and the third is ignored.
	 */
	private void bindImages(ArrayList<ProductBean> products, ImageView[] imageViews) {
		if (products == null || products.isEmpty() || imageViews == null)
			return;
		final int n = products.size(), length = imageViews.length;
		for (int i = 0; i < n; i++) {
			if (i < length) {
				ImageView imgView = imageViews[i];
				ProductBean product = products.get(i);
				imageLoader.displayImage(product.description, imgView, displayOptions);
				imgView.setOnClickListener(new LifeMarketProductClickListener(this, product));
			}
		}
	}

	/**
	 * Clears needLoad first. A user id equal to currentKey advances the page. Any other value
	 * resets it to 1 and also refetches money into the shared handler and reloads ads. In both
	 * cases, the product page is then requested with a callback that keeps the user id.
	 */
	public static void loadData(LifeMarketFragment lifeMarketFragment, String currentUserId) {
		lifeMarketFragment.needLoad = false;
		if (currentKey.equals(currentUserId)) {
			lifeMarketFragment.page++;
		} else {
			lifeMarketFragment.page = 1;
			MoneyFetcher.fetch(lifeMarketFragment.getActivity(), handler, null);
			ProductApi.InstanceHolder.getInstance().loadAds(new LifeMarketAdsCallback(lifeMarketFragment));
		}
		ProductApi productApi = ProductApi.InstanceHolder.getInstance();
		lifeMarketFragment.getActivity();
		productApi.loadProductById(lifeMarketFragment.page, new LifeMarketLoadCallback(lifeMarketFragment, currentUserId));
	}

	/**
	 * Product page counter, changed only in loadData.
	 */
	int page = 1;

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The base class handles the click before the switch on id here.
		super.onClick(view);
		Intent intent;
		Bundle bundle;
		switch (view.getId()) {
			case R.id.myfav :
				// 收藏的商品
				if (!ScreenUtils.verboseEnabled) {
					MyApplication.startLogin(getActivity());
					return;
				}
				intent = new Intent(getActivity(), MyFavActivity.class);
				bundle = new Bundle();
				bundle.putString("current_userid", MyApplication.userCenter.userId);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.userphoto_imageview :
				if (!ScreenUtils.verboseEnabled) {
					MyApplication.startLogin(getActivity());
					return;
				}
				intent = new Intent(getActivity(), UserinfoActivity.class);
				if (MyApplication.userCenter != null)
					intent.putExtra("current_userid",
							MyApplication.userCenter.userId);
				startActivity(intent);
				break;
			case R.id.exchange_text :
				if (!ScreenUtils.verboseEnabled) {
					MyApplication.startLoginRequest(getActivity());
					return;
				}
				startActivity(new Intent(getActivity(),
						RechargeNewActivity.class));
				break;
			case R.id.myOrder_text :
				if (!ScreenUtils.verboseEnabled) {
					MyApplication.startLoginRequest(getActivity());
					return;
				}
				startActivity(new Intent(getActivity(), MyOrderFragmentActivity.class));
				break;
			// "More" opens MarketActivity with no login check.
			case R.id.market_more_text :
				startActivity(new Intent(getActivity(), MarketActivity.class));
				break;
			default :
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// When the fragment is shown again, message 0 is sent only if there is a user centre and a
		// handler.
		if (!hidden && MyApplication.userCenter != null && handler != null) {
			handler.sendEmptyMessage(0);
		}
		super.onHiddenChanged(hidden);
	}
}
