package com.bw.wftapi.supplier.impl;

/**
 * A login record the protocol client hands over when a request finished; times counts the
 * attempts of the same record (1 = first).
 */
public class LoginLogBean {

	private String uid;
	private String csid;
	private String tag;
	private String data;
	private int times = 1;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCsid() {
		return csid;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
