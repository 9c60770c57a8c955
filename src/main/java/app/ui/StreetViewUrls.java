/*
 * Builds the street-view endpoints from Config.streetViewUrl when constructed. Full URLs are kept
 * for the list, activity, station, click-user and publish calls. Detail, preview, comment and
 * click entries are bare action names that callers join to a base. streetListUrl and
 * clickUserListUrl already include client=1.
 */
package app.ui;

public final class StreetViewUrls {
    /** 街景列表地址 */
    public static String streetListUrl;
    /** 我的街景地址 */
    public static String mylistPath;
    /** 街景预览地址 */
    public static String previewPath;
    /** 街景详情地址 */
    public static String detailPath;
    /** 街景评论列表地址 */
    public static String commentListPath;
    /** 站点列表地址 */
    public static String stationListUrl;
    /** 街景活动列表地址 */
    public static String activityListUrl;
    /** 街景活动详情地址 */
    public static String activityDetailUrl;
    /** 街景点赞列表地址 */
    public static String clickUserListUrl;
    /** 街景点赞地址 */
    public static String clickPath;
    /** 街景评论地址 */
    public static String publishCommentPath;
    /** 街景发布地址 */
    public static String publishUrl;

    public StreetViewUrls() {
        streetListUrl = Config.streetViewUrl + "list?client=1";
        mylistPath = "mylist";
        previewPath = "preview";
        detailPath = "detail";
        commentListPath = "commentList";
        clickPath = "click";
        publishCommentPath = "publishComment";
        activityListUrl = Config.streetViewUrl + "activityList";
        activityDetailUrl = Config.streetViewUrl + "activityDetail";
        stationListUrl = Config.streetViewUrl + "stationList";
        clickUserListUrl = Config.streetViewUrl + "clickuserList?client=1";
        publishUrl =  Config.streetViewUrl + "publish";
    }

}
