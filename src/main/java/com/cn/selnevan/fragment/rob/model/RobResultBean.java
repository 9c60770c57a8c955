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
	public String uid;// 参与用户id
	public String time;// 参与时间
	public String snatch;// 参与号码
	public String userName;// 参与或中奖用户名
	public String avatar;
	public String snatchNo;// 中奖号码
	public String winTimes;// 中奖者参与人次
	public int leftTime;// 距开奖剩余秒数
	public String payAmount;// 支付金额
	private static final long serialVersionUID = 1L;

}
