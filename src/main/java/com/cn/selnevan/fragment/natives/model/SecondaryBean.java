package com.cn.selnevan.fragment.natives.model;

import com.cn.selnevan.model.BusBaseBean;

/**
 * A second-hand goods item or a rental house, as the trade list and detail replies give it.
 */
public class SecondaryBean extends BusBaseBean {
    private static final long serialVersionUID = 1L;
    public String id; //goods_id 或 house_id
    public String imageUrl; //图片
    public String name; //标题
    public String origin; //来源：个人或商家
    public String place; //地址或板块
    public String price;
    public String time; //发布时间
    public String url; //详情页地址
}
