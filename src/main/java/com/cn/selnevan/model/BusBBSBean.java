package com.cn.selnevan.model;

/**
 * A board ("weiba") item: a circle topic (id, name from getWeiBa) or a notice of the notice list
 * (id, title, content, contentUrl, contentImage, createTime, time, code, url, noticeCode).
 */
public class BusBBSBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String id, name, title, content, contentUrl, contentImage, createTime, time, code, url, noticeCode;

	public void setWeibaId(String weibaId) {
		this.id = weibaId;
	}

	public void setWeibaName(String weibaName) {
		this.name = weibaName;
	}
}
