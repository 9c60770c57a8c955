package com.cn.selnevan.fragment.mall.bean;

/**
 * One selectable option of a product; it extends the detail bean.
 */
public class GoodsStandard extends ProductDetailBean{

	private static final long serialVersionUID = 1L;

	public String standardName;

	public String standardValue;

	public String standardImage;
	
}
