package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

/**
 * Reply of the China Unicom login (and logout) service.
 */
public class ChinaUnicomConnectResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public Header header = new Header();

	public static class Header implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String success;
		public String message;
	}
}
