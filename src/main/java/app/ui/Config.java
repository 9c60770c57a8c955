/*
 * Central store of the app's server addresses as public static strings. Bases come from field
 * initializers or the static block. Constructing Config derives robOpenListUrl and then builds
 * each URL group, whose constructor copies values from Config's bases into its own static fields.
 * Bases must therefore hold their final values before new Config() runs, and the groups keep what
 * they read at that moment.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;

public final class Config {
    public static String baseUrlH;
    public static String baseUrlC;
    public static String baseUrlL;
    /** 夺宝等接口基础地址 (the "snatch" domain of the version reply and the domain set) */
    public static String apiBaseUrl;
    /** 福利接口地址 */
    public static String serviceUrl = "http://service.cityapp.example/";
    /** 夺宝开奖列表 */
    public static String robOpenListUrl;

    /** 检测新版本地址 */
    public static final String versionUrl =
            "http://init.portal.example/version?category=20&rest=4&client=android&ver=" + MyApplication.appVersion;

    /** APP下载路径 */
    public static String downloadUrl = "http://q.cityapp.example/download/";
    /** 静态图片地址 */
    public static String staticImgUrl = "http://staticimg.portal.example/";
    /** 公交地址 */
    public static String busUrl = "http://bus.portal.example/";
    /** 公交备用地址 */
    public static String busBackupUrl = "http://bus.portal.example/";
    /** 主站基础地址 */
    public static String smartnjUrl = "http://main.cityapp.example/api/v2";
    /** 活动基础地址 */
    public static String activityUrl = "http://activity.cityapp.example/api/v2";
    /** 新闻基础地址 */
    public static String newsUrl = "http://news.cityapp.example/api/v2";
    /** 街景基础地址 */
    public static String streetViewUrl = "http://streetview.cityapp.example/api/v2/";
    /** 二手地址 */
    public static String secondHandUrl = "http://second-hand.portal.example/";
    /** 租房地址 */
    public static String rentUrl = "http://rent.portal.example/";
    /** 商城基础地址 */
    public static String testGoodsUrl = "http://test.main.portal.example/goods/api/v2";
    public static String commendsUrl =
            "http://photo-service.portal.example/api/commends";
    public static String fileInfoUrl =
            "http://photo-service.portal.example/api/fileinfo";

    /** Alipay mobile-pay settings (gateway, public key). */
    public static boolean debugMode;
    public static String gatewayUrl;
    public static String publicKey;

    static {
        // Payment gateway and its public key are fixed here, and debugMode starts off.
        gatewayUrl = "http://mcgw.alipay.com/gateway.do";
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
        debugMode = false;
    }

    public Config() {
        // apiBaseUrl is read here, so it must be set before construction; if it is still null, the
        // concatenation yields "nullrobOpenList".
        robOpenListUrl = apiBaseUrl + "robOpenList";
        // The objects are not kept: NewsUrls, StreetViewUrls, ShopUrls and TradeUrls are built
        // only for their constructors' writes to static fields.
        new ErrorUrls();
        new ApiConfig();
        new NewsUrls();
        new StreetViewUrls();
        new MineUrls();
        new ShopUrls();
        new TradeUrls();
    }
}
