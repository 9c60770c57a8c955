/*
 * Shows a paged, pull-to-refresh product list filtered by parent category, child category and type
 * ids. initListener builds the fixed type filters, asks MallDataSource for the goods categories
 * and starts the first page load. Later loads come from the refresh, scroll and title-popup
 * listeners, which receive this activity and read or write its ids, lists and idle flag through
 * the static accessors. loadProducts puts the ids and page into the list URL and passes the
 * response to MarketActivityProductCallback along with the key and the isDown flag.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.MallDataSource;
import app.ui.MarketActivityDataCallback;
import app.ui.MarketActivityProductCallback;
import app.ui.MarketActivityRefreshListener;
import app.ui.MarketActivityScrollListener;
import app.ui.MarketActivityTitleListener;
import app.ui.ShopUrls;
import app.ui.ProductApi;
import app.ui.ProductAdapter;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.newmall.bean.GoodsTypeBean;
import com.cn.selnevan.fragment.newmall.view.DownTitlePopupWindow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 市场
 *
 */
public class MarketActivity extends BaseActivity{
	private PullToRefreshListView listView;
	private ProductAdapter productAdapter;
	private ArrayList<ProductBean>products;
	private DownTitlePopupWindow downTitlePopupWindow;
	/**
	 * False from the moment a request is sent until some caller uses resetIdle; other classes
	 * check it through isIdle.
	 */
	private boolean idle=true;
	private int page = 1;
	/**
	 * All three ids start as null and are joined into the URL as they are, so an unset id appears
	 * in the query as the text "null".
	 */
	private String parentId,childId,typeId;
	/**
	 * typeList is filled from outside through setTypeList. filterTypes is built once in
	 * initListener.
	 */
	private ArrayList<GoodsTypeBean>typeList,filterTypes;
	
	// 供外部回调类访问
	public static PullToRefreshListView getListView(MarketActivity activity){
		return activity.listView;
	}
	public static ProductAdapter getProductAdapter(MarketActivity activity){
		return activity.productAdapter;
	}
	public static void setProducts(MarketActivity activity,ArrayList products){
		activity.products=products;
	}
	public static ArrayList getProducts(MarketActivity activity){
		return activity.products;
	}
	public static boolean isIdle(MarketActivity activity){
		return activity.idle;
	}
	public static void resetIdle(MarketActivity activity){
		activity.idle=true;
	}
	public static DownTitlePopupWindow getDownTitlePopupWindow(MarketActivity activity){
		return activity.downTitlePopupWindow;
	}
	public static void setTypeId(MarketActivity activity,String typeId){
		activity.typeId=typeId;
	}
	public static String getParentId(MarketActivity activity){
		return activity.parentId;
	}
	public static void setParentId(MarketActivity activity,String parentId){
		activity.parentId=parentId;
	}
	public static String getChildId(MarketActivity activity){
		return activity.childId;
	}
	public static void setChildId(MarketActivity activity,String childId){
		activity.childId=childId;
	}
	public static String getTypeId(MarketActivity activity){
		return activity.typeId;
	}
	public static void setTypeList(MarketActivity activity,ArrayList typeList){
		activity.typeList=typeList;
	}
	public static ArrayList getTypeList(MarketActivity activity){
		return activity.typeList;
	}
	public static ArrayList getFilterTypes(MarketActivity activity){
		return activity.filterTypes;
	}
	/**
	 * Passes the key and filters straight through; a key equal to loadMoreKey moves to the next
	 * page, and any other key goes back to page 1.
	 */
	public static void loadProductsFor(MarketActivity activity,String key,String parentId,String childId,String typeId,boolean isDown){
		activity.loadProducts(key,parentId,childId,typeId,isDown);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.marketactivity_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		downTitlePopupWindow=(DownTitlePopupWindow) findView(R.id.downTitlePopupWindow);
		downTitlePopupWindow.listener=new MarketActivityTitleListener(this);
		listView=(PullToRefreshListView) findView(R.id.MarketActivity_listview);
		// Mode.BOTH allows both pull-down and pull-up.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MarketActivityRefreshListener(this));
		productAdapter=new ProductAdapter(this);
		listView.setAdapter(productAdapter);
	}

	@Override
	protected final void initData() {
		// The scroll listener is attached in initData, separately from the refresh listener set in
		// initView.
		listView.setOnScrollListener(new MarketActivityScrollListener(this));
	}

	@Override
	protected final void initListener() {
		// Three fixed entries with ids "-1", "0" and "1"; their labels come from string resources.
		filterTypes=new ArrayList<GoodsTypeBean>();
        filterTypes.add(new GoodsTypeBean("-1",getString(R.string.All)));
        filterTypes.add(new GoodsTypeBean("0",getString(R.string.unit_intrgal)));
        filterTypes.add(new GoodsTypeBean("1",getString(R.string.unit_coin)));
		// The category request and the first product request below are both sent here, with no
		// order enforced between their responses.
		MallDataSource.Holder.getInstance().loadGoods(this,new MarketActivityDataCallback(this));
		showLoading(true);
		// The first load uses a null key and the ids as they stand at this point, which are null
		// unless the data callback has already set them.
		loadProducts(null, parentId,childId,typeId, true);
	}
	
	private void loadProducts(String key,final String parentId,final String childId,final String typeId,boolean isDown){
		idle=false;
		// Called on the constant, so a null key is a refresh that resets the page to 1.
		if(loadMoreKey.equals(key)){
			page++;
		} else {
			page=1;
		}
		// The page number is appended directly after ShopUrls.listUrl. For example, page 2 with
		// ids "3", "5" and "-1" gives listUrl + "2&parentId=3&childId=5&typeId=-1".
		ProductApi.InstanceHolder.getInstance()
		.loadProductByUrl(ShopUrls.listUrl+page+"&parentId="+parentId+"&childId="+childId+"&typeId="+typeId,new MarketActivityProductCallback(this,key,isDown));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);  
	}
}
