/*
 * Holds one circle post as public fields: text, media URLs, author details and praise data. The
 * fields are filled through setters or the add methods. The list fields start as null and are
 * created on the first add, so a post with no images, users or praisers keeps them null.
 */
package com.cn.selnevan.fragment.circles.model;

import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public class CircleDynamicBean extends BusBaseBean {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Each list stays null until its matching add method runs, so readers must check for null.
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

	/**
	 * Creates the list on first use and then appends; duplicate and null entries are kept as
	 * given.
	 */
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
	 * Appends the id and the nickname to two parallel lists, so index i of praiserIds pairs with
	 * index i of praiserNames as long as both are filled only here. For example,
	 * addPraiser("7","x") then addPraiser("9","y") gives ids [7, 9] and names [x, y].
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

	/**
	 * Only remark and replyCount have getters; all other fields are read directly.
	 */
	public String getRemark() {
		return remark;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPraiseState(int praiseState) {
		this.praiseState = praiseState;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}
}
