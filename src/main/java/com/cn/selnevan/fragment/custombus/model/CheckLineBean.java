/*
 * Data holder for a line under check, with its status, count, name, id and end stations, which can
 * also gather child lines through addLine.
 */
package com.cn.selnevan.fragment.custombus.model;

import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public class CheckLineBean extends CustomLineBean {

	private static final long serialVersionUID = 1L;
	public int checkStatus;
	public int checkCount;
	public String lineName, lineId;
	public String startStation;
	public String endStation;
	public ArrayList<BusBaseBean> subLines;

	/**
	 * Creates subLines on first use, so it stays null until a child is added; the same item can be
	 * added more than once.
	 */
	public final void addLine(final CheckLineBean item) {
		if (subLines == null) {
			subLines = new ArrayList<BusBaseBean>();
		}
		subLines.add(item);
	}

}
