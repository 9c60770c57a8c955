/*
 * Plain data holder that adds public string fields for a prize and one participation to RobBean,
 * with a fixed serialVersionUID.
 */
package com.cn.selnevan.fragment.rob.model;

public class RobAwardBean extends RobBean {

	public String awardTitle;// 大奖标题
	public String awardDesc;// 大奖简短描述
	public String awardImage;// 大奖图片
	public String ctime;// 参与时间
	public String snatchTimes;// 参与人次
	public String snatchTagId;// 参与号码
	private static final long serialVersionUID = 1L;

}
