/*
 * Logs into captive portals through a PortWebView. init turns the comma-separated first parameter
 * into the list of supported carriers and creates the web view. connect then filters the cached
 * portal configurations to those carriers, groups them by base URL in the shared PortalUrlMatcher,
 * and starts the web login with the first card. Static accessors let the listener and helpers read
 * the callback, current vendor, default card and connect parameter. init must run before connect,
 * disconnect or getLastUrl, because webView is created there.
 */
package com.pingan.pinganwificore.connector.port;

import android.content.Context;

import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CacheUtil;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.PortConnectorWifiListener;
import com.pingan.wifi.PortalConfig;
import com.pingan.wifi.PortalStateListener;
import com.pingan.wifi.PortalUrlMatcher;
import com.pingan.wifi.StringUtils;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiSdkCallback;

import java.util.ArrayList;
import java.util.List;

public class PortConnector extends BaseConnector {
	private List<CarrierType> supportedVendors = new ArrayList<CarrierType>();
	private CarrierType currentVendor = CarrierType.NO;
	private PortWebView webView;
	private WifiCard connectParam;

	/**
	 * The listener is given this connector and receives the web view's state changes.
	 */
	private PortalStateListener webViewListener = new PortConnectorWifiListener(this);

	/**
	 * The same matcher instance is passed to PortWebView in init, so the map rebuilt in connect is
	 * the one the web view searches.
	 */
	private PortalUrlMatcher portalInfoCache = new PortalUrlMatcher();

	public static WifiSdkCallback getCallback(PortConnector connector) {
		return connector.callback;
	}

	public static String getLogTag() {
		return logTag;
	}

	public static CarrierType getCurrentVendor(PortConnector connector) {
		return connector.currentVendor;
	}

	public static WifiCard getDefaultCard(PortConnector connector) {
		return connector.defaultCard;
	}

	public static WifiCard getConnectParam(PortConnector connector) {
		return connector.connectParam;
	}

	/** The card the portal login used, reported with its result. */
	public static void prepareConnectParam(PortConnector connector) {
		connector.connectParam = connector.defaultCard;
	}

	@Override
	public void connect(WifiCardList cardList, String connectSsid) {
		List<PortalConfig> portalConfigs = (List<PortalConfig>) CacheUtil.get("PortalInfoKey");
		// Carrier names are compared with portalConfig.appid through Integer.parseInt, so they are
		// expected to be numeric strings.
		String[] sppIds = new String[supportedVendors.size()];
		for (int i = 0; i < supportedVendors.size();i ++){
			sppIds[i] = supportedVendors.get(i).name;
		}
		if (portalConfigs != null) {
			// The map is rebuilt on every connect; when nothing is cached under "PortalInfoKey",
			// the previous map is kept as it was.
			portalInfoCache.portalMap.clear();
			for (PortalConfig portalConfig : portalConfigs) {
				boolean insert = false;
				// With no supported carriers every configuration is kept; otherwise only those
				// whose appid equals one carrier's name. For example, carriers "12" and "15" keep
				// configs with appid 12 or 15.
				if (sppIds.length > 0){
					for (String id: sppIds){
						if (!StringUtils.isEmpty(id) && portalConfig.appid == Integer.parseInt(id)){
							insert = true;
							break;
						}
					}
					if (!insert){
						continue;
					}
				}
				// Configs sharing a base URL are collected in one list keyed by that host.
				String host = PortalUrlMatcher.getBaseUrl(portalConfig.portalUrl);
				List<PortalConfig> list;
				if (portalInfoCache.portalMap.containsKey(host)) {
					list = portalInfoCache.portalMap.get(host);
				} else {
					list = new ArrayList<PortalConfig>();
					portalInfoCache.portalMap.put(host, list);
				}
				list.add(portalConfig);
			}
		}
		
		LogUtil.debug(logTag, "开始Portal连接");
		super.connect(cardList, connectSsid);
		// With an empty card list no login starts and currentVendor keeps its old value.
		if (cardList.cardList.size() > 0) {
			currentVendor = cardList.getWifiType();
			defaultCard = cardList.cardList.get(0);
			webView.startLogin(defaultCard);
		}
	}

	@Override
	public void disconnect() {
		if (webView != null) {
			webView.startLogout3();
		}
	}

	@Override
	public boolean isSupportVendor(CarrierType type) {
		for (CarrierType vendor : supportedVendors) {
			if (vendor == type) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void init(Context context, WifiSdkCallback callback,
			String[] initParams) {
		super.init(context, callback, initParams);
		// initParams must be non-null. Each comma-separated name that SupplierConfig maps to
		// something other than NO is added; unknown names are dropped.
		if (initParams.length > 0) {
			String[] sppIds = initParams[0].split(",");
			for (int i = 0, size = sppIds.length; i < size; ++i) {
				CarrierType vendor = SupplierConfig.getWifiTypeByName(sppIds[i]);
				if (vendor != CarrierType.NO) {
					supportedVendors.add(vendor);
				}
			}
		}
		webView = new PortWebView(context, portalInfoCache, webViewListener);
	}

	@Override
	public boolean isCardValid(WifiCard card) {
		// Any card whose used value is not 0 is rejected before the base checks run.
		if (card.used != 0) {
			return false;
		}
		return super.isCardValid(card);
	}

	@Override
	public boolean isMustGetCardFromServer() {
		return true;
	}

	public String getLastUrl(){
	    return webView.getLastUrl();
	}

    @Override
    public boolean hasValidCard(WifiCardList list) {
        return super.hasValidCard(list);
    }
}
