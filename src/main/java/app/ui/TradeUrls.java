/*
 * Builds the second-hand and rental endpoints when constructed. Every second_* action is appended
 * to Config.secondHandUrl, and every house_* action plus get_community to Config.rentUrl. All are
 * full URLs with no query string. They keep the base values read at construction, so a later
 * change to a base needs a new TradeUrls.
 */
package app.ui;

public final class TradeUrls {
    /** 二手列表地址 */
    public static String secondListUrl;
    /** 二手发布地址 */
    public static String secondAddUrl;
    /** 二手详情地址 */
    public static String secondMsgUrl;
    /** 二手图片地址 */
    public static String secondPicUrl;
    /** 房屋列表地址 */
    public static String houseListUrl;
    /** 房屋详情地址 */
    public static String houseMsgUrl;
    /** 二手类型成色列表 */
    public static String secondTypeUrl;
    /** 二手删除地址 */
    public static String secondDelUrl;
    /** 发布房屋地址 */
    public static String houseAddUrl;
    /** 发布房屋图片地址 */
    public static String housePicUrl;
    /** 删除房屋地址 */
    public static String houseDelUrl;
    /** 获取小区信息地址 */
    public static String getCommunityUrl;

    public TradeUrls() {
        secondListUrl = Config.secondHandUrl + "second_list";
        secondMsgUrl = Config.secondHandUrl + "second_msg";
        houseListUrl = Config.rentUrl + "house_list";
        houseMsgUrl = Config.rentUrl + "house_msg";
        secondTypeUrl = Config.secondHandUrl + "second_type";
        secondAddUrl = Config.secondHandUrl + "second_add";
        secondPicUrl = Config.secondHandUrl + "second_pic";
        secondDelUrl = Config.secondHandUrl + "second_del";
        houseAddUrl = Config.rentUrl + "house_add";
        housePicUrl = Config.rentUrl + "house_pic";
        houseDelUrl = Config.rentUrl + "house_del";
        getCommunityUrl = Config.rentUrl + "get_community";
    }
}
