/*
 * Adds detail-page data to the product fields, including selection flags, count limits and a
 * nested GoodsStandard, which itself extends this class.
 */
package com.cn.selnevan.fragment.mall.bean;

/**
 * 实体类--商品详情
 */
public class ProductDetailBean extends ProductBean {

	private static final long serialVersionUID = 1L;

	public String brand;

	public String origin;
	
	public String specification;

	public boolean isCollected;

	public boolean isSelected;

	public int maxCount;

	public int minCount;

	public String detail;

	public GoodsStandard standard;

}
