/*
 * Builds the shop endpoints from Config.testGoodsUrl when constructed. Two kinds of value are
 * kept. Some are full URLs: head, list, store list, and the address add, update and delete calls.
 * Others are bare action names such as detail or order, which callers must join to a base. headUrl
 * and listUrl embed MyApplication.appVersion as read at construction time.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;

public final class ShopUrls {
    /** 购买路径 */
    public static String buyPath;
    /** 商城首页地址 */
    public static String headUrl;
    /** 商城列表地址 */
    public static String listUrl;
    /** 所有商家列表地址 */
    public static String storeListUrl;
    /** 商家关注列表 */
    public static String storeFavListPath;
    /** 商家关注 */
    public static String storeFavPath;
    /** 商家详情地址 */
    public static String storeDetailPath;
    /** 商品详情 */
    public static String detailPath;
    /** 商品关注地址 */
    public static String goodsFavPath;
    /** 我的物品地址 */
    public static String myListPath;
    /** 普通订单地址  */
    public static String orderPath;
    /** 代金券订单地址 */
    public static String couponOrderPath;
    /** 订单管理地址 */
    public static String orderListPath;
    /** 地址管理地址 */
    public static String addrListPath;
    /** 地址删除 */
    public static String deleteAddrUrl;
    /** 地址添加 */
    public static String addAddrUrl;
    /** 地址更新 */
    public static String updateAddrUrl;
    /** 地址设置默认 */
    public static String setDefaultAddrPath;
    /** 默认地址 */
    public static String defaultAddrPath;
    /** 商品分类地址 */
    public static String classifyPath;
    public ShopUrls() {
        headUrl = Config.testGoodsUrl + "head?client=1&ver=" + MyApplication.appVersion;
        // listUrl ends with pageIndex=, so callers append the page number; for example, listUrl +
        // 2 asks for page 2 with 10 items per page.
        listUrl = Config.testGoodsUrl + "list?client=1&ver=" + MyApplication.appVersion + "&pageSize=10&pageIndex=";
        detailPath = "detail";
        myListPath = "mylist";
        orderListPath = "orderlist";
        addrListPath = "addrList";
        deleteAddrUrl = Config.testGoodsUrl + "deleteAddr";
        addAddrUrl = Config.testGoodsUrl + "addAddr";
        updateAddrUrl = Config.testGoodsUrl + "updateAddr";
        setDefaultAddrPath = "setDefaultAddr";
        defaultAddrPath = "defaultAddr";
        // storeListUrl already carries client=1, so any further parameters must start with &.
        storeListUrl = Config.testGoodsUrl + "storeList?client=1";
        storeFavListPath = "store_favlist";
        storeFavPath = "store_fav";
        storeDetailPath = "storeDetail";
        goodsFavPath = "goods_fav";
        orderPath = "order";
        couponOrderPath = "couponOrder";
        classifyPath = "classify";
        buyPath = "buy";
    }
}
