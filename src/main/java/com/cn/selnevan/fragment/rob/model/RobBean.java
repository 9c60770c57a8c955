package com.cn.selnevan.fragment.rob.model;

import java.io.Serializable;

/**
 * 一元夺宝商品（snatch）：列表、详情和参与结果共用的字段。
 */
public class RobBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 夺宝id snatchId */
	public String id;
	public String name;
	/** 每次参与的价格 */
	public String price;
	public String endTime;
	/** 夺宝状态 */
	public int snatchState;
	/** 列表图片 */
	public String imageUrl;
	/** 详情图片 thumb */
	public String thumb;
	/** 详情页地址 */
	public String redirectUrl;
	public String description;
	/** 已参与、剩余、总人次 */
	public int joinedTimes;
	public int leftTimes;
	public int totalTimes;
}
