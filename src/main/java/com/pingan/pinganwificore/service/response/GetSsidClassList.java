package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The connector class names the server allows per carrier (type is the carrier id).
 */
public class GetSsidClassList extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public List<Body> body = new ArrayList<Body>();

	public static class Body implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String type;
		public List<String> clazz = new ArrayList<String>();
	}
}
