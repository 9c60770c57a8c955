/*
 * Profile data for the personal centre, kept as public mutable fields. Most strings default to
 * empty and the counters to zero, so unset values read as blank. phone has no default and stays
 * null until it is assigned; the listing fragments pass it to their list requests.
 */
package com.cn.selnevan.personalcenter.userinfo.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

/**
 * 个人中心信息bean
 * 
 */

public class UserCenter extends BusBaseBean {
	/**
	 * A fixed value keeps serialized instances readable across builds for as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 电话 */
	public String phone;

	/** 昵称 */
	public String nickname = "";

	/** 性别 */
	public int gender = 0;

	/** 年龄 */
	public int age = 0;

	/** 等级 */
	public int level = 0;

	/** 积分 */
	public int score = 0;

	/** 地址 */
	public String address = "";

	/** 个性签名 */
	public String signature = "";

	/** 轮播图 */
	public ArrayList<String> photos;
	/** 状态 */
	public int status = 0;
	/** 是否允许被搜索到 */
	public int visibility = 1;
	/** 铃声类型 */
	public int ringtoneType = 1;
	/** 铃声 */
	public String ringtone = "默认铃声";

	/** 公司 */
	public String company;
	/** 生日 */
	public String birthday = "";
	/** 邮箱 */
	public String email;
	/** 所在城市 */
	public String city;
	/** 头像 */
	public String avatarUrl = "";
	/** 背景 */
	public String backgroundUrl = "";
	public int type;
	/** 用户id */
	public String userId;
	/** 标签 */
	public ArrayList<String> tags;
	/** 毕业大学 */
	public String school = "";
	/** 兴趣爱好 */
	public String hobby = "";
	public String token;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
