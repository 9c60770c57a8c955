/*
 * Builds the news URLs from Config.newsUrl. Both end with an open query parameter that callers
 * fill: a version for the list and a news id for the detail.
 */
package app.ui;

public final class NewsUrls {
    /** 新闻列表地址 */
    public static String newsListUrl;
    /** 新闻详情地址 */
    public static String newsDetailUrl;
    public NewsUrls(){
        newsListUrl = Config.newsUrl + "list?client=1&pageSize=10&ver=";
        newsDetailUrl = Config.newsUrl + "detail?client=1&ver=1.312&newId=";
    }
}
