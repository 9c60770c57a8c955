/*
 * A serializable response shape: a nested Head with a numeric code and a message, plus a signed
 * content string and its signature.
 */
package com.cn.selnevan.fragment.mall.model;

import java.io.Serializable;

public class SdkRes implements Serializable {
	private static final long serialVersionUID = -3565162952311885118L;

	public static class Head implements Serializable {
		private static final long serialVersionUID = 5186059155583656915L;

		public int code;

		public String msg;
	}

	public Head head;

	public String signContent;

	public String signature;

}
