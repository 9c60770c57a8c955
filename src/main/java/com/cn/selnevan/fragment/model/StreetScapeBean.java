/*
 * Carries one street-scape entry: its text, address and coordinates, author, image and video
 * addresses, comment count, praise state and share link. It also carries a nested type for each
 * person who praised it. Every field is public with no logic, so whatever fills an instance sets
 * the fields directly.
 */
package com.cn.selnevan.fragment.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.List;

/**
 * 街景详情
 */
public class StreetScapeBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	/** 街景id **/
	public String id;

	/** 标题 **/
	public String title;

	/** 文本摘要 **/
	public String summary;

	/** 详细介绍 **/
	public String desc;

	/** 标签 **/
	public String tag;

	/**
	 * Starts as an empty buffer for each instance, so callers can append to it without a null
	 * check.
	 */
	public StringBuffer buffer = new StringBuffer();

	/** 是否含有视频 **/
	public boolean hasVideo;

	/** 地址 **/
	public String location;

	/** 参照物 **/
	public String region;

	/** 街景对应的商铺名称 **/
	public String name;

	/** 街景ID **/
	public String panoramaId;

	public String coordinate;

	/** 比例尺 **/
	public int level;

	/** 作者 **/
	public String author;

	/** 作者ID **/
	public String authorId;

	/** 作者头像 **/
	public String avatar;

	/**
	 * Latitude and longitude are primitives, so they read 0.0 when never set rather than null.
	 */
	public double latitude;

	public double longitude;

	/** 封面 **/
	public String cover;

	/** 原始图片地址 **/
	public String source;

	/** 缩略图地址 **/
	public String thumb;

	/** 视频地址 **/
	public String videoUrl;

	/** 记录日期 **/
	public String date;

	/** 街景评论数 **/
	public int count;

	/** 是否赞过 **/
	public boolean praised;

	/** 分享地址 **/
	public String shareUrl;

	/** 图片地址 */
	public String link;

	/** 活动简介 */
	public String imageUrl;

	/** 活动ID */
	public String panorama;

	/** 城市,区域,商圈 **/
	public String province, city, district, street;

	public String remark;

	public String extra;

	public String note;

	public int type;

	public boolean flag;

	/** 点赞者的信息 **/
	public List<ClickPerson> clickPersons;

	/**
	 * 点赞者的信息
	 */
	public static class ClickPerson extends BusBaseBean {

		private static final long serialVersionUID = 1L;

		/** 点赞者ID **/
		public String id;

		/** 点赞者头像 **/
		public String avatar;

		/** 点赞者名称 **/
		public String name;

	}

}
