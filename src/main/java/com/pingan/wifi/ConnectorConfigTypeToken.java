/*
 * Subclass of Gson's TypeToken that captures ConnectorConfigResponse as its generic type, and
 * carries the ConnectorManager passed at construction.
 */
package com.pingan.wifi;

import com.google.gson.reflect.TypeToken;
import com.pingan.pinganwificore.connector.ConnectorManager;
import com.pingan.pinganwificore.service.response.ConnectorConfigResponse;

public final class ConnectorConfigTypeToken extends
		TypeToken<ConnectorConfigResponse> {

	final ConnectorManager connectorManager;

	public ConnectorConfigTypeToken(final ConnectorManager connectorManager) {
		super();
		this.connectorManager = connectorManager;
	}

}
