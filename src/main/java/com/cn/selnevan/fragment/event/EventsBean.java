package com.cn.selnevan.fragment.event;

import com.cn.selnevan.model.BusBaseBean;

/**
 * One event (activity) of the event list or detail: activityId, name, thumbUrl, address,
 * followCount/joinCount, price with priceUnit (0 score, 1 gold) and its text priceText, status
 * (0 normal, 1 over, 2 off the shelves, 3 not begun, 4 deleted), the user's isFavourite/isJoin,
 * isProvideAddress, isEnd, isAdvertActivity, redirectUrl and thirdPartyUrl.
 */
public class EventsBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String activityId, name, thumbUrl, address, followCount, joinCount, price, priceText, redirectUrl, thirdPartyUrl;

	public int priceUnit, status;

	public boolean isFavourite, isJoin, isProvideAddress, isEnd, isAdvertActivity;
}
