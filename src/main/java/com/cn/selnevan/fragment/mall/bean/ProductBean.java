/*
 * Carries one mall product's display, price, stock and sales fields. A static table maps each
 * priceType code to the string resource for its unit label, so a view can turn the code into the
 * right unit text.
 */
package com.cn.selnevan.fragment.mall.bean;

import android.annotation.SuppressLint;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ProductBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String imageUrl;

	public String title;

	/**
	 * 为0表示积分兑换商品 为1表示金币兑换商品 为2表示交钱买商品
	 */
	public int priceType;
	public String unit;

	/**
	 * Has keys 0, 1 and 2 only, matching the priceType codes; any other code gets null from get.
	 */
	public static final Map<Integer, Integer> unitNameResIds = new HashMap<Integer, Integer>();

	static {
		unitNameResIds.put(0, R.string.unit_intrgal);
		unitNameResIds.put(1, R.string.unit_coin);
		unitNameResIds.put(2, R.string.unit_price);
	}

	/**
	 * 积分数量或金币数量或价格(价格有可能有小数)
	 */
	public double price;

	public int sales;

	public int stock;

	public String subtitle;

	public String category;

	public String description;

	/**
	 * Kept as a string and starts at "1".
	 */
	public String quantity="1";

}
