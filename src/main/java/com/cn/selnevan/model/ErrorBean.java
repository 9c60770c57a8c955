/*
 * Serializable error record that adds a code, message, detail, request URL, timestamp and an
 * untyped payload to the bus base fields.
 */
package com.cn.selnevan.model;

/**
 * 异常信息实体
 */
public class ErrorBean extends BusBaseBean {

	private static final long serialVersionUID = 1L;
	public String errorCode;
	public String errorMessage;
    public String errorDetail;
	public String requestUrl;
	public String timestamp;
    public Object data;
}
