package com.cn.selnevan.model;

/**
 * Share titles and summaries per kind of page, from the "sharetext" part of the app
 * configuration (AppConfigCallback). Null until the configuration has loaded; callers then fall
 * back to their string resources.
 */
public class ShareContentBean {
    /** 活动 */
    public static String activeTitle;
    public static String activeSummary;
    /** 街景 */
    public static String scapeTitle;
    public static String scapeSummary;
    /** 任务 */
    public static String taskTitle;
    public static String taskSummary;
    /** 商城 */
    public static String shopTitle;
    public static String shopSummary;
    /** 广告 */
    public static String adTitle;
    public static String adSummary;
}
