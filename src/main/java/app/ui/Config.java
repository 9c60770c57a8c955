package app.ui;

import com.cn.selnevan.application.MyApplication;

public final class Config {
    public static String baseUrlH;
    public static String baseUrlC;
    public static String baseUrlL;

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

    public Config() {
        new ErrorUrls();
        new NewsUrls();
        new StreetViewUrls();
        new MineUrls();
        new ShopUrls();
        new TradeUrls();
    }
}
