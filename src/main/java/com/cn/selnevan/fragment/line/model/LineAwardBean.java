/*
 * Plain serializable-style holder for one award: its id, name, count, description, image and gold
 * amount, all as public fields.
 */
package com.cn.selnevan.fragment.line.model;

import com.cn.selnevan.model.BusBaseBean;

/**
 * 线路奖品
 *
 */
public class LineAwardBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String awardId;
	
	public String awardName;
	
	public int awardCount;
	
	public String awardDesc;
	
	public String awardImage;

	/** 奖励金币 */
	public String gold;

}
