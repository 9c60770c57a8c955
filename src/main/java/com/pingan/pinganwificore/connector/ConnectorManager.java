/*
 * Holds the WifiConnector instances and picks one for each carrier type. Connectors come from
 * addConnector, or from loadConnector, which reads connector_config.json next to this class,
 * parses it with Gson and builds each enabled entry by class name. getConnector returns the first
 * connector, in insertion order, whose isSupportVendor accepts the type. The card, AP and validity
 * questions delegate to that connector and return fixed answers when none matches. init creates
 * the binding callback and must run before isBind.
 */
package com.pingan.pinganwificore.connector;

import android.content.Context;

import com.google.gson.Gson;
import com.pingan.pinganwificore.connector.chulian.MyIWifiinWifiCallback;
import com.pingan.pinganwificore.service.response.ConnectorConfigResponse;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.ConfigManager;
import com.pingan.wifi.WifiConnector;
import com.pingan.wifi.WifiSdkCallback;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ConnectorConfigTypeToken;
import com.pingan.wifi.WifiinBindCallback;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiTypeValidator;
import com.evtatix.demo.sdk.WifiinSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConnectorManager implements WifiTypeValidator{
	private Context context;
	private WifiSdkCallback callback;
	/**
	 * Order matters: when several connectors support the same carrier type, the earliest one added
	 * wins in getConnector.
	 */
	private List<WifiConnector> connectors = new ArrayList<>();
	private MyIWifiinWifiCallback wifiinCallback;
	private WifiinBindCallback bindCallback;
	
	public ConnectorManager(Context context, WifiSdkCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	public void addConnector(WifiConnector connector) {
		// Connectors added here get null config params, unlike those built by loadConnector.
		connector.init(this.context, this.callback, null);
		this.connectors.add(connector);
	}
	
	public WifiConnector getConnector(CarrierType carrierType) {
		for (WifiConnector connector : connectors) {
			if(connector.isSupportVendor(carrierType) == true) {
				return connector;
			}
		}
		return null;
	}

	public List<WifiConnector> getWifiConnectorList () {
		// Returns the live list, so changes a caller makes to it affect later lookups.
		return connectors;
	}
	
	public boolean hasValidCard(WifiCardList cardList) {
		WifiConnector connector = this.getConnector(cardList.getWifiType());
		if(connector != null) {
			return connector.hasValidCard(cardList);
		}
		return false;
	}
	
	public void loadConnector() {
		ConnectorConfigResponse connectorConfigResponse = null;
		try {
			BufferedReader fileReader = new BufferedReader(new InputStreamReader(ConnectorManager.class.getResourceAsStream("connector_config.json")));
			StringBuilder buffer = new StringBuilder();
			String line = fileReader.readLine();  
			while (line != null) {  
				// Lines are trimmed and joined with no separator, which keeps valid JSON because
				// whitespace between tokens is not significant.
				buffer.append(line.trim());
			    line = fileReader.readLine();  
			}  
			fileReader.close();
			Type type = new ConnectorConfigTypeToken(this).getType();
			Gson gson = new Gson();
			connectorConfigResponse = gson.fromJson(buffer.toString(), type);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(connectorConfigResponse != null) {
			for (ConnectorConfigResponse.ConnectorConfig connectorConfig : connectorConfigResponse.body.connectorList) {
				if(connectorConfig != null) {
					// Only entries whose state is "1" are loaded; all others are skipped.
					if("1".equals(connectorConfig.state)) {
						try {
							Class<BaseConnector> baseInterface = BaseConnector.class;
							Class<?> wifiInterface = Class.forName(connectorConfig.fullClassName);
							
							// newInstance needs a public no-argument constructor. Objects that are
							// not BaseConnector subclasses are created and then dropped without
							// any error.
							Object wifiObject = wifiInterface.newInstance();
							if(baseInterface.isAssignableFrom(wifiObject.getClass())) {
								BaseConnector wifiConnector = (BaseConnector) wifiObject;
								String[] configParams = null;
								// toArray fills the one-element array when there is exactly one
								// param and allocates a larger array otherwise. With no params,
								// init receives null.
								if(connectorConfig.configParams != null && connectorConfig.configParams.size() > 0) {
									configParams = new String[1];
									configParams = connectorConfig.configParams.toArray(configParams);
								}
								wifiConnector.init(this.context, this.callback, configParams);
								this.connectors.add(wifiConnector);
							}
						} catch (Throwable e) {
							LogUtil.logError("loadConnector error!", e);
						}
					}
				}
			}
		}
	}

	public void init() {
		this.wifiinCallback = new MyIWifiinWifiCallback(this.context, this.callback);
		this.bindCallback = new WifiinBindCallback(this.context, this.callback);
	}

	public void isBind(String cardNo) {
		boolean isBind = WifiinSDK.getInstance(this.context).isBind(String.valueOf(cardNo));
		
		// A card that is already bound needs nothing more. Otherwise memberBind is called with the
		// key for the current environment and the bindCallback created in init.
		if (isBind) {
			LogUtil.info("isBind()  -->  已绑定...");
			
		}else {
			LogUtil.info("isBind()  -->  将要绑定...");
			LogUtil.debug("userId=" + cardNo);
			String appKey = "";
			// The "stg" environment selects one key; any other value selects the other.
			if (ConfigManager.getInstance().getEnvironment().equals("stg")) {
				appKey = "YOUR_WIFIIN_STG_APP_KEY";
			}else {
				appKey = "YOUR_WIFIIN_APP_KEY";
			}
			LogUtil.info("wifiinAppKey --> ***");
			WifiinSDK.getInstance(this.context).memberBind(appKey, String.valueOf(cardNo), this.bindCallback);
		}
	}

	/**
	 * 手机失联是否需要更换卡
	 * @param cardList
	 * @return
	 */
	public boolean isNeedChangeCard(WifiCardList cardList) {
		WifiConnector connector = this.getConnector(cardList.getWifiType());
		if(connector != null) {
			return connector.isNeedChangeCard();
		}
		return false;
	}

	/**
	 * 手机失联是否需要连接AP
	 * @param carrierType
	 * @return
	 */
	public boolean isNeedConnectToAp(CarrierType carrierType) {
		// With no matching connector the answer defaults to true here, whereas isNeedChangeCard
		// and hasValidCard default to false.
		WifiConnector connector = this.getConnector(carrierType);
		if(connector != null) {
			return connector.isNeedConnectToAp();
		}
		return true;
	}

	@Override
	public boolean isWifiTypeValid(String username, CarrierType wifiType) {
		// A wifi type counts as valid exactly when some loaded connector supports it; username is
		// not used.
		return this.getConnector(wifiType) != null;
	}

}
