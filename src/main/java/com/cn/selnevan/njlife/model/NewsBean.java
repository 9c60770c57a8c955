package com.cn.selnevan.njlife.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * A news item, or (for the list reply) the holder of the head (banner) entries and the list
 * entries of one page.
 */
public class NewsBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String newsId;
    public String title;
    public String redirectUrl;
    public String thumb; //列表缩略图
    public String bigThumb; //焦点图
    public String description; //简介
    public String source; //来源
    public String time;
    public int type;
    public ArrayList<NewsBean> headList; //焦点图
    public ArrayList<NewsBean> newsList; //新闻列表
}
