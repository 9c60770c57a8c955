/*
 * Holds one reply to a street-scape entry: who wrote it, whom it answers, its text and time, tied
 * to the entry through streetScapeId.
 */
package com.cn.selnevan.fragment.model;

import com.cn.selnevan.model.BusBaseBean;

/**
 * 街景评论
 */
public class StreetReplyBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	/** 回复人id **/
	public String userId;

	public String id;

	/** 回复人名字 **/
	public String userName;

	/** 回复人头像 **/
	public String avatar;

	/** 被回复人 **/
	public String replyTo;

	/** 所属街景ID */
	public String streetScapeId;

	/** 回复内容 **/
	public String content;

	/** 评论时间 **/
	public String createTime;

}
