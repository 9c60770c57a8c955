package com.pingan.pinganwificore.service.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The carriers (suppliers) the SDK knows, how it checks the net, and where billing uploads go.
 */
public class SupplierConfigResponseBody implements Serializable {

	private static final long serialVersionUID = 1L;

	/** host[:port] of the check-net service */
	public String checkNetUrl;
	/** host the safety check resolves */
	public String dns;
	/** ms to wait before the net check */
	public int sleepTime;
	/** 2: check through the server's checkNet, else through a search page */
	public int networkType;
	public List<Supplier> supplierList = new ArrayList<Supplier>();
	public AccountConfig accountConfig = new AccountConfig();

	public static class Supplier implements Serializable {
		private static final long serialVersionUID = 1L;
		/** carrier id, CarrierType.name */
		public String supplier;
		public String name;
		/** seconds */
		public long apNotifyTime;
	}

	/**
	 * Where and how often billing records are uploaded. currentTime is the server's time in
	 * seconds; from and difference are set by the client.
	 */
	public static class AccountConfig implements Serializable {
		private static final long serialVersionUID = 1L;
		public String pawfAccountUrl;
		public long currentTime;
		public String pollInterval;
		public String pollRepeat;
		public String from;
		public long difference;
	}
}
