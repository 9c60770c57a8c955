package com.pingan.pinganwificore.service.response;

import com.pingan.pinganwificore.service.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * connector_config.json: the connector classes to load; state "1" loads one, configParams are
 * handed to its init.
 */
public class ConnectorConfigResponse extends ServiceResponse {

	private static final long serialVersionUID = 1L;

	public Body body = new Body();

	public static class Body implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public List<ConnectorConfig> connectorList = new ArrayList<ConnectorConfig>();
	}

	public static class ConnectorConfig implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		public String fullClassName;
		public String state;
		public List<String> configParams;
	}
}
