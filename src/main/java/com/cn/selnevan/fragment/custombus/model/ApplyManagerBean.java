/*
 * Plain data holder for one application record, with its count, name, date, reason and status kept
 * as public fields.
 */
package com.cn.selnevan.fragment.custombus.model;

import com.cn.selnevan.model.BusBaseBean;

public class ApplyManagerBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;
	public int applyCount;
	public String applyName;
	public String applyDate;
	public String applyReason;
	public String applyStatus;

}
