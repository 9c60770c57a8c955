package com.cn.selnevan.model;

import java.util.ArrayList;

/**
 * The score or gold ranking: a page (sinceId, maxId, list) and each ranked user in list (uid,
 * name, photo, sex, score, gold, number = the rank).
 */
public class IntegralRangeBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public int sinceId, maxId, sex;

	public ArrayList<IntegralRangeBean> list;

	public String uid, name, photo, score, gold, number;
}
