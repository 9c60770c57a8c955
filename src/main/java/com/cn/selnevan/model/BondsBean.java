package com.cn.selnevan.model;

/**
 * One home-module entry: name, nameEn (the module key such as "event" or "webview"), desc,
 * imageUrl, url, popupWindow (for "webview": 0 opens an ad page, 1 an event), id (the target's
 * id) and isNeedLogin.
 */
public class BondsBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String id, name, nameEn, desc, imageUrl, url;

	public int popupWindow, isNeedLogin;
}
