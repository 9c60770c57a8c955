package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The SSID table: for each SSID the carriers (suppliers, status 1 = on) that serve it.
 */
public class GetSsidConfigResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public Body body = new Body();

	public static class Body implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public long lastUpdatedTime;
		public List<SsidList> ssidList = new ArrayList<SsidList>();
	}

	public static class SsidList implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String ssid;
		public String identifier;
		public String priorSsid;
		public boolean isSupportWhiteList;
		public List<Supplier> supplierList = new ArrayList<Supplier>();
	}

	public static class Supplier implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String supplier;
		public int status;
	}
}
