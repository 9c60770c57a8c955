/*
 * Holds a product's standard (variant) data together with all the product detail fields it
 * extends.
 */
package com.cn.selnevan.fragment.mall.bean;

public class GoodsStandard extends ProductDetailBean{

	private static final long serialVersionUID = 1L;

	/** 规格ID */
	public String standardName;

	/** 规格名称 */
	public String name;

	public String standardValue;

	public String standardImage;
	
}
