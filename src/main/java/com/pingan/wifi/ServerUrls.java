package com.pingan.wifi;

/**
 * The WiFi server's endpoints. baseUrl comes from config_pa.xml; resetUrls derives every
 * endpoint from it.
 */
public final class ServerUrls {

	public static String baseUrl = "http://wifi-service.example";

	public static String cardInfoUrl;
	public static String ssidUrl;
	public static String portalInfoUrl;
	public static String shopSsidInfoUrl;
	public static String connectV4Url;
	public static String disconnectUrl;
	public static String uploadUrl;
	public static String globalConfigUrl;
	public static String verifySafetyUrl;
	public static String journalUrl;

	static {
		resetUrls();
	}

	private ServerUrls() {
	}

	public static void resetUrls() {
		if (baseUrl == null) {
			return;
		}
		String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
		cardInfoUrl = base + "/pawf-core/rest/v5/getCardInfo";
		ssidUrl = base + "/pawf-core/rest/v5/getSsidConfig";
		portalInfoUrl = base + "/pawf-core/rest/v5/getPortalInfo";
		shopSsidInfoUrl = base + "/pawf-core/rest/v5/getShopSsidInfo";
		connectV4Url = base + "/pawf-core/rest/v4/connect";
		disconnectUrl = base + "/pawf-core/rest/v4/disconnect";
		uploadUrl = base + "/pawf-core/rest/v5/uploadBilling";
		globalConfigUrl = base + "/pawf-core/rest/v5/globalConfig";
		verifySafetyUrl = base + "/pawf-core/rest/v5/verifySafety";
		journalUrl = base + "/pawf-core/rest/v5/uploadJournal";
	}
}
