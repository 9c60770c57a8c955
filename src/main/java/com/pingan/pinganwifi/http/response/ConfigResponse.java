package com.pingan.pinganwifi.http.response;

import com.pingan.wifi.BaseSerializable;

import java.util.List;

/**
 * The plug-in's ad configuration: pictures (picurl) with their link (url) and position (po) for
 * the home page and the connect page.
 */
public class ConfigResponse extends BaseSerializable {

	private static final long serialVersionUID = 1L;

	public Body body;

	public class Body implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public Configs configs;
	}

	public class Configs implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public List<Ad_home> ad_home;
		public List<Ad_connect> ad_connect;
	}

	public class Ad_home implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String picurl;
		public String url;
		public String po;
	}

	public class Ad_connect implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String picurl;
		public String url;
		public String po;
	}
}
