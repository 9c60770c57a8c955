package com.bw.wftapi.supplier.impl;

import android.content.Context;

import com.bw.wftapi.db.LoginLogDao;

/**
 * Turns the protocol client's login records into rows of the login log.
 */
public final class TrackCommon {

	private TrackCommon() {
	}

	public static LoginLog newLoginLogBeanToLoginLog(LoginLogBean bean) {
		LoginLog log = new LoginLog();
		log.setUid(bean.getUid());
		log.setCsid(bean.getCsid());
		log.setTag(bean.getTag());
		log.setData(bean.getData());
		return log;
	}

	/** A repeated record replaces its row (same csid), a new one is added. */
	public static void updateOrInsertLoginLog(LoginLogBean bean, LoginLogDao dao, Context context) {
		dao.insert(newLoginLogBeanToLoginLog(bean));
	}
}
