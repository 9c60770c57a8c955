package com.cn.selnevan.fragment.rob.model;

public class RobResultBean extends RobBean {
	public String resultTitle;// 标题
	public String resultDesc;// 中奖原因
	public String resultNote;// 中奖备注
	// 大奖图片
	public String resultImage;
	public String resultTime;
	public String resultStatus;// 订单状态
	public int pageIndex;// 第几页
	/**
	 * Stored as a String, unlike the numeric pageIndex.
	 */
	public String pageCount;// 页数
	private static final long serialVersionUID = 1L;

}
