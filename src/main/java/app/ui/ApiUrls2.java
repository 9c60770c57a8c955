/*
 * Holds the server endpoint strings as static fields that other code reads directly. Only baseUrl
 * and pageQuery have initial values; every other field stays null until an instance is
 * constructed. The constructor rebuilds all of them from Config.apiBaseUrl. The required order is
 * therefore: set the base, construct an instance, then read the URLs; constructing again rewrites
 * every field.
 */
package app.ui;

public final class ApiUrls2 {

	/**
	 * The constructor overwrites this with Config.apiBaseUrl; reads before any construction see
	 * this initial value.
	 */
	public static String baseUrl = "http://api.transit.example/";

	/**
	 * The constructor gives this the same value as baseUrl; only the two error-log URLs are built
	 * from it.
	 */
	public static String serverUrl;
	// 抢购资讯列表
	public static String snatchListUrl;
	// 抢购资讯详情
	public static String snatchDetailsUrl;
	//获取历史抢购商品列表
	public static String snatchUserUrl;
	//抢购记录
	public static String snatchRecordUrl;
	//获取中奖号码
	public static String snatchWinNoUrl;
	//提交下注信息
	public static String buySnatchUrl;
	//获取服务器时间
	public static String snatchServerTimeUrl;
	// 顶部图片
	public static String topImageUrl;
	// 首页弹出列表
	public static String homeGoodsListUrl;
	// 产品详细
	public static String goodsOrderDetailUrl;
	// 广告
	public static String goodsAdvertUrl;
	// 水王我的订单
	public static String myOrderListSwUrl;
	// 优惠券我的订单
	public static String myOrderListYhjUrl;
	// 购买砍价水王
	public static String buyPriceGoodsUrl;
	// 提交用券商品
	public static String buyCouponGoodsUrl;
	// 水王订单详情
	public static String myOrderDetailSwUrl;
	// 用券订单详情
	public static String myOrderDetailYhjUrl;

	// 商品类型列表
	public static String goodsTypeListUrl;
	// 按类型获取商品
	public static String goodsListByTypeUrl;
	// 商品收藏
	public static String goodsFavoriteUrl;

	/**
	 * Fixes the page size at 10 and leaves the page number for the caller to append; only
	 * activityListUrl embeds it.
	 */
	public static String pageQuery = "PageSize=10&PageIndex=";
	// 活动列表
	public static String activityListUrl;
	// 活动详情
	public static String activityDetailUrl;
	// 活动报名
	public static String activityJoinUrl;
	// 活动收藏
	public static String activityFavoriteUrl;
	//商家专区
	public static String companyUrl;
	//我的店铺
	public static String companyUserUrl;

	//收藏
	public static String favoriteUrl;

	//活动详情
	public static String activityUrl;

	public static String homeCountUrl;

	//系统错误日志
	public static String errorAddUrl;
	//统计错误日志
	public static String errCorrectAddUrl;

	// 地址在创建实例时才根据服务器地址生成
	public ApiUrls2() {
		// The chained assignment gives baseUrl and serverUrl one value. Paths below are appended
		// with no separator, so the base must end with "/", as the initial value does.
		baseUrl = serverUrl = Config.apiBaseUrl;
		snatchListUrl = baseUrl + "Snatch/Snatchs";
		// URLs ending in "=" expect the caller to append the id value; e.g. snatchDetailsUrl +
		// "42" asks for the details of id 42.
		snatchDetailsUrl = baseUrl + "Snatch/apiv0_1/SnatchDetails?id=";
		snatchUserUrl = baseUrl + "Snatch/Snatchs/?UserID=";
		snatchRecordUrl = baseUrl + "Snatch/SnatchRecord/?UserID=";
		snatchWinNoUrl = baseUrl + "Snatch/SnatchWinNo/?SnatchID=";
		buySnatchUrl = baseUrl + "Snatch/BuySnatch";
		snatchServerTimeUrl = baseUrl + "Snatch/SvrTime/?SnatchID=";
		topImageUrl = baseUrl + "Goods/GetTopImg1";
		// The page size of 10 is written inline here rather than taken from pageQuery; the caller
		// appends the page index.
		homeGoodsListUrl = baseUrl
				+ "goods/HomeGoodsList?pageSize=10&PageIndex=";
		goodsOrderDetailUrl = baseUrl
				+ "goods/GoodsOrderDetail?goodsid=";
		goodsAdvertUrl = baseUrl + "goods/GoodAdvert";
		myOrderListSwUrl = baseUrl
				+ "GoodsUserOrder/MyOrderList_sw?UserID=";
		myOrderListYhjUrl = baseUrl
				+ "GoodsUserOrder/MyOrderList_yhj?UserID=";
		buyPriceGoodsUrl = baseUrl + "Goods/BuyPriceGoods";
		buyCouponGoodsUrl = baseUrl + "Goods/BuyCouponGoods";
		myOrderDetailSwUrl = baseUrl
				+ "GoodsUserOrder/MyOrderDetitle_sw?UserID=";
		myOrderDetailYhjUrl = baseUrl
				+ "GoodsUserOrder/MyOrderDetitle_yhj?UserID=";
		goodsTypeListUrl = baseUrl
				+ "goods/GetGoodsTypeList1";
		goodsListByTypeUrl = baseUrl
				+ "goods/HomeGoodsListByType?pageSize=10&pageIndex=";
		goodsFavoriteUrl = baseUrl
				+ "goods/GoodsFavorite?goodsid=";
		// Yields baseUrl + "Activity/ActivityList?PageSize=10&PageIndex=", ready for a page number
		// to be appended.
		activityListUrl = baseUrl + "Activity/ActivityList?" + pageQuery;
		activityDetailUrl = baseUrl
				+ "Activity/getOne1?desc=1&id=";
		activityJoinUrl = baseUrl + "Activity/Join1";
		activityFavoriteUrl = baseUrl
				+ "Activity/Favorite";
		companyUrl = baseUrl+"company/";
		// Reads the static baseUrl, which was assigned a few lines above, so it carries the same
		// prefix as the other fields.
		companyUserUrl = ApiUrls2.baseUrl+"company?UserID=";
		favoriteUrl = baseUrl+"Favorite/";
		activityUrl= baseUrl +"Activity/";
		homeCountUrl = baseUrl + "home/Count";
		errorAddUrl = serverUrl + "Error/Add";
		errCorrectAddUrl =serverUrl + "ErrCorrect/Add";
	}

}
