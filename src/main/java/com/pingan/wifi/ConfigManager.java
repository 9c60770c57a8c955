package com.pingan.wifi;

/**
 * The SDK's run settings: the environment ("stg" or "prd", the CONFIG_TAG of config_pa.xml,
 * handed in as the api key) and the timeouts of the connect steps, in seconds.
 */
public final class ConfigManager {

	private static ConfigManager instance;

	private String apiKey = "";

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey == null ? "" : apiKey;
	}

	public String getEnvironment() {
		return apiKey;
	}

	/** seconds to wait for the carrier login */
	public int getLoginTimeout() {
		return 60;
	}

	/** seconds to wait for WiFi to switch on */
	public int getMaxRetry() {
		return 15;
	}

	/** seconds before a scan is retried */
	public int getRetryCount() {
		return 10;
	}

	/** seconds to wait for the join to an AP */
	public int getScanInterval() {
		return 30;
	}
}
