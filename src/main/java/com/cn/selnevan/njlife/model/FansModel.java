/*
 * Plain data holder for one fan post: author name, creation time, title, content, remark, contact
 * phone and address, like count and a list of attachments.
 */
package com.cn.selnevan.njlife.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public class FansModel extends BusBaseBean {
	private static final long serialVersionUID = 1L;

	public String userName;
	public String createTime;
	public ArrayList<attachModel> attachments;
	public int likeCount;
	public String title;
	public String content;
	public String remark;
	public String phone;
	public String address;

}
