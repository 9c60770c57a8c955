package com.cn.selnevan.fragment.shops.model;

import java.io.Serializable;

/**
 * 商家（门店）：站点附近商家列表、收藏列表和站点信息里的商家。
 */
public class ShopBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 门店id storeId */
	public String id;
	public String name;
	public String address;
	public String phone;
	/** 门店图片 */
	public String thumbUrl;
	/** 详情页地址 */
	public String redirectUrl;
	/** 0 为商城门店，其它为站点商家 */
	public int gType;
	public int type;
	/** 站点商家的今日、平均数据 */
	public String today;
	public String average;
	/** 是否已收藏 */
	public boolean favorite;
}
