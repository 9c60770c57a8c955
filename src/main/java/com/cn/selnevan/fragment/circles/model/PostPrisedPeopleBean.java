package com.cn.selnevan.fragment.circles.model;

import com.cn.selnevan.model.BusBaseBean;

public class PostPrisedPeopleBean extends BusBaseBean {
	
	/**
	 * Keep this fixed so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public String userId, nickname, avatarUrl, createTime;
	
	public int praiseCount;

}
