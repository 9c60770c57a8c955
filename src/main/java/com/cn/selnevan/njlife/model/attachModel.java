/*
 * Data holder for a single attachment, carrying only its URL.
 */
package com.cn.selnevan.njlife.model;

import com.cn.selnevan.model.BusBaseBean;

public class attachModel extends BusBaseBean{
	private static final long serialVersionUID = 1L;

	public String url;
}
