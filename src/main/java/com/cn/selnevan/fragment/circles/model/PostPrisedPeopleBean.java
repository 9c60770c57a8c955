/*
 * Holds one person who praised a post: user id, nickname, avatar URL, creation time and a praise
 * count. All are public fields with plain setters. Nothing is checked or derived, so values pass
 * through exactly as given.
 */
package com.cn.selnevan.fragment.circles.model;

import com.cn.selnevan.model.BusBaseBean;

public class PostPrisedPeopleBean extends BusBaseBean {
	
	private static final long serialVersionUID = 1L;
	
	public String userId, nickname, avatarUrl, createTime;
	
	public int praiseCount;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
}
