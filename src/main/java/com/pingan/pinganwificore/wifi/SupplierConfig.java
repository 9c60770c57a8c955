package com.pingan.pinganwificore.wifi;

import android.content.Context;

import com.google.gson.Gson;
import com.pingan.pinganwificore.service.response.GetSsidClassList;
import com.pingan.pinganwificore.service.response.GetSsidConfigResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponseBody;
import com.pingan.pinganwificore.service.response.WifiConfigResponse;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.SsidCache;
import com.pingan.wifi.SsidClassListTypeToken;
import com.pingan.wifi.SsidConfig;
import com.pingan.wifi.SsidConfigTypeToken;
import com.pingan.wifi.SupplierConfigTypeToken;
import com.pingan.wifi.WifiConfigTypeToken;
import com.pingan.wifi.WifiTypeValidator;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's tables: which carrier serves an SSID (from the SSID table), the carriers' settings
 * and how the net is checked (from the supplier config). Until the server's answer arrives they
 * come from the defaults in the app's assets (supplier_config.json, ssid_config.json,
 * ssid_class_list.json, and wifi_config.json when present).
 */
public final class SupplierConfig {

	/** Tells whether a carrier has a loaded connector; set by WifiSdk.init. */
	public static WifiTypeValidator callBack;

	private static SupplierConfigResponseBody body;
	private static SsidCache ssidCache;
	private static final Map<String, String> testSsids = new HashMap<String, String>();

	private SupplierConfig() {
	}

	public static boolean hasInitialized() {
		return body != null && ssidCache != null;
	}

	public static void initFromNet(SupplierConfigResponse response) {
		initFromLocal(response);
	}

	public static void initFromLocal(SupplierConfigResponse response) {
		if (response != null && response.supplierConfigbody != null) {
			body = response.supplierConfigbody;
		}
	}

	public static void initSsidConfig(SsidCache cache) {
		if (cache != null) {
			ssidCache = cache;
		}
	}

	public static CarrierType getWifiTypeByName(String name) {
		if (name != null) {
			for (CarrierType type : CarrierType.values()) {
				if (type != CarrierType.NO && name.equals(type.name)) {
					return type;
				}
			}
		}
		return CarrierType.NO;
	}

	/**
	 * The first carrier of the SSID's supplier list that has a connector; OTHER when the SSID is
	 * not in the table or no carrier of it can be served.
	 */
	public static CarrierType getWifiTypeBySsid(String ssid) {
		if (ssid == null) {
			return CarrierType.NO;
		}
		String test = testSsids.get(ssid);
		if (test != null) {
			return getWifiTypeByName(test);
		}
		SsidConfig config = ssidCache == null ? null : ssidCache.ssidList.get(ssid);
		if (config != null) {
			for (String supplier : config.supplierList) {
				CarrierType type = getWifiTypeByName(supplier);
				if (type != CarrierType.NO && (callBack == null || callBack.isWifiTypeValid(ssid, type))) {
					return type;
				}
			}
		}
		return CarrierType.OTHER;
	}

	public static String getPriorSsid(String ssid) {
		SsidConfig config = ssidCache == null || ssid == null ? null : ssidCache.ssidList.get(ssid);
		return config == null ? null : config.priorSsid;
	}

	public static boolean getSsidIsSupportWhile(String ssid) {
		SsidConfig config = ssidCache == null || ssid == null ? null : ssidCache.ssidList.get(ssid);
		return config != null && config.isSupportWhiteList;
	}

	public static String getCheckNetUrl() {
		return body == null ? null : body.checkNetUrl;
	}

	public static String getDns() {
		return body == null ? null : body.dns;
	}

	public static int getSleepTime() {
		return body == null ? 0 : body.sleepTime;
	}

	public static int getNetWorkType() {
		return body == null ? 0 : body.networkType;
	}

	/** Seconds after which the app is told of an AP of the carrier; 0 when unknown. */
	public static long getApNotifyTime(CarrierType type) {
		if (body != null && type != null) {
			for (SupplierConfigResponseBody.Supplier s : body.supplierList) {
				if (type.name.equals(s.supplier)) {
					return s.apNotifyTime;
				}
			}
		}
		return 0;
	}

	private static <T> T readAsset(Context context, String name, Type type) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new Gson().fromJson(out.toString("UTF-8"), type);
		} catch (Exception e) {
			LogUtil.d("SupplierConfig", "asset " + name + " not read: " + e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception ignored) {
			}
		}
	}

	public static SupplierConfigResponse getDefaultConfig(Context context) {
		return readAsset(context, "supplier_config.json", new SupplierConfigTypeToken().getType());
	}

	public static GetSsidConfigResponse getDefaultSsidConfig(Context context) {
		GetSsidConfigResponse config = readAsset(context, "ssid_config.json", new SsidConfigTypeToken().getType());
		return config == null ? new GetSsidConfigResponse() : config;
	}

	/** The connector class names allowed per carrier. */
	public static GetSsidClassList getSsidClassListConfig(Context context) {
		GetSsidClassList list = readAsset(context, "ssid_class_list.json", new SsidClassListTypeToken().getType());
		return list == null ? new GetSsidClassList() : list;
	}

	/** Lays the SSIDs of wifi_config.json, when the app has one, over the SSID table. */
	public static void loadWifiConfigForTest(Context context) {
		WifiConfigResponse config = readAsset(context, "wifi_config.json", new WifiConfigTypeToken().getType());
		if (config != null) {
			for (WifiConfigResponse.WifiConfig c : config.body) {
				if (c.ssid != null && c.wifiType != null) {
					testSsids.put(c.ssid, c.wifiType);
				}
			}
		}
	}
}
