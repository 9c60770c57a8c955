package com.cn.selnevan.model;

/**
 * One line of the score or gold log (getScoreLog / getGoldLog): what happened (content, alias,
 * activityId), when (time, year, month, day), the change (changeType 0 adds, other values take
 * away; scoreChange or goldChange) and the balance after it.
 */
public class WealthBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public int logId, uid, year, month, day, changeType;

	public String content, scoreChange, goldChange, activityId, time, alias, balance;
}
