package com.cn.selnevan.personalcenter.model;

import com.cn.selnevan.model.BusBaseBean;

/**
 * One welfare (fuli) voucher of the user: fuliId, merchantName, code (the check code),
 * expiredTime (the validity period) and redirectUrl of its detail page.
 */
public class FuliModel extends BusBaseBean {

	private static final long serialVersionUID = 1L;

	public String fuliId, merchantName, code, expiredTime, redirectUrl;
}
