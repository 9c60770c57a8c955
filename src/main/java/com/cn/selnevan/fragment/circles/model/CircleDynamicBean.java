package com.cn.selnevan.fragment.circles.model;

import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public class CircleDynamicBean extends BusBaseBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * These lists stay null until the first add call, so readers must handle null as well as
	 * empty.
	 */
	public ArrayList<String> imageUrls, praiserIds, praiserNames;
	
	public String address, avatarUrl, categoryName, content, coverUrl, createTime,
					extra, id, linkUrl, location, nickname, phone, remark,
					summary, tag, title, topic, userId;
	
	public int praiseState;
	
	public int replyCount;
	
	public int status;
	
	public ArrayList<UserCenter> users;
	
	public int type;

	public final void addImageUrl(String imageUrl) {
		if (null == imageUrls) {
			imageUrls = new ArrayList<String>();
		}
		imageUrls.add(imageUrl);
	}
	
	public final void addUser(UserCenter user) {
		if (null == users) {
			users = new ArrayList<UserCenter>();
		}
		users.add(user);
	}
	
	/**
	 * Ids and names are appended together, so index i in both lists is the same praiser.
	 * Duplicates are not filtered.
	 */
	public final void addPraiser(String id, String nick) {
		if (null == praiserIds) {
			praiserIds = new ArrayList<String>();
		}
		praiserIds.add(id);
		if (null == praiserNames) {
			praiserNames = new ArrayList<String>();
		}
		praiserNames.add(nick);
	}
}
