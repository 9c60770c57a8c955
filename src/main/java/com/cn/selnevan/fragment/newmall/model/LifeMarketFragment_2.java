/*
 * Builds the life-market screen: a pull-to-refresh product list whose header holds an ad banner
 * pager with dots, user balance and phone fields, a set of shortcut links, and three groups of ad
 * images. onCreateView wires the views and first fills the list, the banner and the ad images from
 * objects cached by AppUtils under fixed keys. It then calls loadData(null) to fetch fresh data.
 * Network results, list events and header clicks come back through separate callback and listener
 * classes that each receive this fragment and reach its private state through the static
 * accessors. The page counter and the needLoad flag are shared between loadData and those classes.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.BannerManager;
import app.ui.StringUtils;
import app.ui.LifeMarketFragment2AdsCallback;
import app.ui.LifeMarketFragment2BannerTask;
import app.ui.LifeMarketFragment2BackClickListener;
import app.ui.LifeMarketFragment2Handler;
import app.ui.LifeMarketFragment2PageChangeListener;
import app.ui.LifeMarketFragment2ProductCallback;
import app.ui.LifeMarketFragment2ProductClickListener;
import app.ui.LifeMarketFragment2RefreshListener;
import app.ui.LifeMarketFragment2ScanClickListener;
import app.ui.LifeMarketFragment2ScrollListener;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.MoneyFetcher;
import app.ui.ProductApi;
import app.ui.ProductAdapter;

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

/**
 * 生活市场
 *
 */
@SuppressLint("ValidFragment")
public class LifeMarketFragment_2 extends BaseFragment{
	private PullToRefreshListView listView;
	private ProductAdapter productAdapter;
	private ArrayList<ProductBean > products;
	private ViewPager viewPager;
	/**
	 * Public and static, and replaced each time onCreateView runs, so it refers to the handler of
	 * the most recently built view; MoneyFetcher.fetch receives this handler on every full
	 * refresh.
	 */
	public static Handler handler;
	private TextView userTelTv;
	private TextView goldNumberTv;
	private TextView integralNumberTv;
	private View myFavView;
	private ImageView userPhotoImg;
	private LinearLayout dotLayout;
	private BannerManager bannerManager;
	/**
	 * Starts true, is cleared at the start of every loadData call, and is set back to true only
	 * through resetNeedLoad; other classes read it through isNeedLoad.
	 */
	private boolean needLoad=true;
	/**
	 * The array lengths fix how many ad products each slot group can show: 1 top-left, 2 top-right
	 * and 4 bottom; bindImages ignores list entries beyond these lengths.
	 */
	private ImageView []topLeftImgs=new ImageView[1];
	private ImageView []topRightImgs=new ImageView[2];
	private ImageView []bottomImgs=new ImageView[4];
	/**
	 * Built with this fragment and public so code outside this class can schedule it; this class
	 * never posts it itself.
	 */
	public Runnable autoScrollTask=new LifeMarketFragment2BannerTask(this);
	/**
	 * Page numbers start at 1 and are reset to 1 by any load whose key is not loadMoreKey.
	 */
	int page=1;
	View headerView;
	/**
	 * Set only by the one-argument constructor; when it holds valid text, onCreateView shows the
	 * back button and uses it as the title.
	 */
	String title;
	
	public LifeMarketFragment_2(){}
	public LifeMarketFragment_2(String title){
		this.title=title;
	}
	
	// 供外部回调类访问
	public static PullToRefreshListView getListView(LifeMarketFragment_2 fragment){
		return fragment.listView;
	}
	public static ProductAdapter getProductAdapter(LifeMarketFragment_2 fragment){
		return fragment.productAdapter;
	}
	/**
	 * The raw ArrayList is stored without any element check, so its contents are only checked when
	 * they are used as ProductBean.
	 */
	public static void setProducts(LifeMarketFragment_2 fragment,ArrayList products){
		fragment.products=products;
	}
	public static ArrayList getProducts(LifeMarketFragment_2 fragment){
		return fragment.products;
	}
	public static boolean isNeedLoad(LifeMarketFragment_2 fragment){
		return fragment.needLoad;
	}
	public static void resetNeedLoad(LifeMarketFragment_2 fragment){
		fragment.needLoad=true;
	}
	public static ViewPager getViewPager(LifeMarketFragment_2 fragment){
		return fragment.viewPager;
	}
	public static TextView getGoldNumberTv(LifeMarketFragment_2 fragment){
		return fragment.goldNumberTv;
	}
	public static TextView getIntegralNumberTv(LifeMarketFragment_2 fragment){
		return fragment.integralNumberTv;
	}
	public static TextView getUserTelTv(LifeMarketFragment_2 fragment){
		return fragment.userTelTv;
	}
	public static ImageView getUserPhotoImg(LifeMarketFragment_2 fragment){
		return fragment.userPhotoImg;
	}
	public static LinearLayout getDotLayout(LifeMarketFragment_2 fragment){
		return fragment.dotLayout;
	}
	public static ImageView[] getTopLeftImgs(LifeMarketFragment_2 fragment){
		return fragment.topLeftImgs;
	}
	public static ImageView[] getTopRightImgs(LifeMarketFragment_2 fragment){
		return fragment.topRightImgs;
	}
	public static ImageView[] getBottomImgs(LifeMarketFragment_2 fragment){
		return fragment.bottomImgs;
	}
	public static BannerManager getBannerManager(LifeMarketFragment_2 fragment){
		return fragment.bannerManager;
	}
	public static void bindImagesFor(LifeMarketFragment_2 fragment,ArrayList list,ImageView []imgs){
		fragment.bindImages(list,imgs);
	}
	/**
	 * A key equal to loadMoreKey requests the next page; any other key, including null, restarts
	 * from page 1 and also reloads the balance and the ads.
	 */
	public static void loadDataFor(LifeMarketFragment_2 fragment,String key){
		fragment.loadData(key);
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList<ProductBean>readCache(String file){
		// A cache miss gives null. The cast checks only that the stored object is an ArrayList,
		// not the type of its elements.
		Object obj=AppUtils.readObject(getActivity(), file);
		if(obj != null){
			return (ArrayList<ProductBean>)obj;
		} else {
			return null;
		}
	}
	
	/**
	 * Pairs list entries with image views by index. For example, 3 cached bottom ads with 4 bottom
	 * views bind views 0 to 2 and leave view 3 as it was. Each bound view loads its image from the
	 * bean's description field and gets a click listener that carries that bean.
	 */
	private void bindImages(ArrayList<ProductBean>list,ImageView []imgs){
		// A missing or empty cache returns early, so the views keep their layout defaults.
		if(list == null || list.isEmpty() || imgs==null) return;
		int size=list.size(),length=imgs.length;
		for(int i=0;i<size;i++){
			if(i<length){
	    		ImageView img = imgs[i];
	    		ProductBean bean = list.get(i);
				imageLoader.displayImage(bean.description, img, displayOptions);
				img.setOnClickListener(new LifeMarketFragment2ProductClickListener(this,bean));
			}
		}
	}
	private void loadData(String key){
		// Cleared before any request is sent, so a new load is not requested until resetNeedLoad
		// is called.
		needLoad=false;
		// equals is called on the constant, so a null key is allowed and counts as a full refresh.
		if(loadMoreKey.equals(key)){
			page++;
		} else {
			// Only a full refresh refreshes the balance and the ad slots; a load-more request
			// fetches products alone.
			page=1;
			MoneyFetcher.fetch(getActivity(), handler, null);
			ProductApi.InstanceHolder.getInstance().loadAds(new LifeMarketFragment2AdsCallback(this));
		}
		// Both paths end in this product request for the current page, and the key is passed along
		// with it to the callback.
		ProductApi.InstanceHolder.getInstance().loadProductById(page,new LifeMarketFragment2ProductCallback(this,key));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView=inflater.inflate(R.layout.lifemarket_layout,container,false);
		// A new handler is created whenever the view is rebuilt, and the static field then points
		// to it.
		handler=new LifeMarketFragment2Handler(this);
		TextView titleTv=(TextView) findView(R.id.title_tv);
		View backImg=findView(R.id.back_layout);
		View scanImg=findView(R.id.scan_button);
		// The back button is shown only when a title was given; 0 is the value of View.VISIBLE.
		if(StringUtils.isValid(title)){
			backImg.setVisibility(0);
			titleTv.setText(title);
			backImg.setOnClickListener(new LifeMarketFragment2BackClickListener(this));
		}
		scanImg.setOnClickListener(new LifeMarketFragment2ScanClickListener(this));
		listView=(PullToRefreshListView) findView(R.id.LifeMarket_listview);
		// The header is inflated without a parent and then added to the inner ListView, so it
		// scrolls together with the products.
		headerView=LayoutInflater.from(getActivity()).inflate(R.layout.markethead_layout,null);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new LifeMarketFragment2RefreshListener(this));
		listView.setOnScrollListener(new LifeMarketFragment2ScrollListener(this));
		listView.getRefreshableView().addHeaderView(headerView);
		MyReLayout myLayout=(MyReLayout) headerView.findViewById(R.id.mylayout);
		ViewGroup.LayoutParams params=myLayout.getLayoutParams();
		// The banner height follows a 640:280 ratio of the screen width. For example, a width of
		// 1080 gives 1080*280/640 = 472 after integer division.
		params.height=ScreenUtils.maxWidth*280/640;
		myLayout.setLayoutParams(params);
		viewPager=(ViewPager) headerView.findViewById(R.id.viewpager);
		myLayout.viewPager=viewPager;
		viewPager.setOnPageChangeListener(new LifeMarketFragment2PageChangeListener(this));
		dotLayout=(LinearLayout) headerView.findViewById(R.id.dot_layout);
		myFavView=headerView.findViewById(R.id.myfav);
		goldNumberTv=(TextView)headerView.findViewById(R.id.gold_number);
		integralNumberTv=(TextView)headerView.findViewById(R.id.Integral_number);
		userTelTv=(TextView)headerView.findViewById(R.id.usertel_tv);
		userPhotoImg=(ImageView) headerView.findViewById(R.id.userphoto_imageview);
		TextView moreMarketTv=(TextView)headerView.findViewById(R.id.market_more_text);
		View exchangeTv=headerView.findViewById(R.id.exchange_text);
		View myOrderView=headerView.findViewById(R.id.myOrder_text);
		this.topLeftImgs[0]=(ImageView) findView(R.id.first_img);
		ViewGroup.LayoutParams layoutParams=this.topLeftImgs[0].getLayoutParams();
		// The first top image is half the screen width wide, with a 320:280 ratio. For example, a
		// width of 1080 gives 540*280/320 = 472.5, which the cast to int turns into 472.
		double leftHeight=(double)ScreenUtils.maxWidth/2.0;
		layoutParams.height=(int)((leftHeight*280d)/320d);
		this.topLeftImgs[0].setLayoutParams(layoutParams);
		this.topRightImgs[0]=(ImageView) findView(R.id.Second_img);
		this.topRightImgs[1]=(ImageView) findView(R.id.third_img);
		this.bottomImgs[0]=(ImageView) findView(R.id.four_img);
		layoutParams=this.bottomImgs[0].getLayoutParams();
		// The first bottom image is a quarter of the screen width, with a 160:200 ratio. For
		// example, a width of 1080 gives 270*200/160 = 337.5, which becomes 337. Only the first
		// view of each group is resized here.
		double bottomHeight=ScreenUtils.maxWidth/4.0;
		layoutParams.height=(int)((bottomHeight*200d)/160d);
		this.bottomImgs[0].setLayoutParams(layoutParams);
		this.bottomImgs[1]=(ImageView) findView(R.id.five_img);
		this.bottomImgs[2]=(ImageView) findView(R.id.six_img);
		this.bottomImgs[3]=(ImageView) findView(R.id.seven_img);
		// The fragment itself handles these five header clicks, which onClick tells apart by view
		// id.
		myFavView.setOnClickListener(this);
		userPhotoImg.setOnClickListener(this);
		moreMarketTv.setOnClickListener(this);
		myOrderView.setOnClickListener(this);
		exchangeTv.setOnClickListener(this);
		this.productAdapter=new ProductAdapter(getActivity());
		productAdapter.tag="LifeMarketFragment";
		// Cached products from the "newmall" key go into the adapter before it is attached, so
		// they appear while the fresh request is still running.
		Object obj=AppUtils.readObject(getActivity(), "newmall");
		if(obj != null){
			productAdapter.items=(ArrayList<ProductBean>)obj;
		}
		listView.setAdapter(productAdapter);
		showLoading(true);
		// An existing BannerManager is reused when the view is rebuilt on the same fragment
		// instance.
		if(bannerManager == null){
			bannerManager=new BannerManager(getActivity());
		}
		bannerManager.showAds(readCache("headAd"),viewPager,dotLayout);
		bindImages(readCache("topLeftAd"),topLeftImgs);
		bindImages(readCache("topRightAd"),topRightImgs);
		bindImages(readCache("bottomAd"),bottomImgs);
		// A null key makes the first load a full refresh.
		loadData(null);
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The base class handles the click before this switch runs.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.myfav://我的收藏
			// When ScreenUtils.verboseEnabled is false the login screen opens instead of the
			// target page.
			if(!ScreenUtils.verboseEnabled){
				MyApplication.startLogin(getActivity());
			} else {
			    Intent intent=new Intent(getActivity(),MyFavActivity.class);
			    Bundle bundle=new Bundle();
			    // The current user id is passed in a Bundle under the key current_userid.
			    bundle.putString("current_userid", MyApplication.userCenter.userId);
			    intent.putExtras(bundle);
			    startActivity(intent);
			}
			break;
		case R.id.userphoto_imageview:
			if(!ScreenUtils.verboseEnabled){
				MyApplication.startLogin(getActivity());
			} else {
			    Intent intent=new Intent(getActivity(),UserinfoActivity.class);
			    // The id is added only when userCenter exists; otherwise the profile screen opens
			    // without it.
			    if(MyApplication.userCenter != null){
			    		intent.putExtra("current_userid", MyApplication.userCenter.userId);
			    }
			    startActivity(intent);
			}
			break;
		case R.id.exchange_text:
			// When the flag is false, this case and the order case call startLoginRequest, while
			// the two cases above call startLogin.
			if(!ScreenUtils.verboseEnabled){
				MyApplication.startLoginRequest(getActivity());
			} else {
			    Intent intent=new Intent(getActivity(),RechargeNewActivity.class);
			    startActivity(intent);
			}
		    break;
		case R.id.myOrder_text:
			if(!ScreenUtils.verboseEnabled){
				MyApplication.startLoginRequest(getActivity());
			} else {
			    Intent intent=new Intent(getActivity(),MyOrderFragmentActivity.class);
			    startActivity(intent);
			}
			break;
		// The only entry here that opens without the ScreenUtils.verboseEnabled check.
		case R.id.market_more_text:
			Intent intent=new Intent(getActivity(),MarketActivity.class);
	    	startActivity(intent);
			break;
		}
	}
}
