package com.pingan.pinganwifi.util;

import org.json.JSONObject;

/**
 * JSON helpers of the H5 bridge: what the page sends is parsed with resolveJson (an empty object
 * when it is not JSON); answers are {"status": ..., "type": ...}.
 */
public final class JsonUtil {

	private JsonUtil() {
	}

	public static JSONObject resolveJson(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	public static JSONObject getJson(String status) {
		JSONObject json = new JSONObject();
		try {
			json.put("status", status);
		} catch (Exception ignored) {
		}
		return json;
	}

	public static JSONObject getJson(String status, String type) {
		JSONObject json = getJson(status);
		try {
			json.put("type", type);
		} catch (Exception ignored) {
		}
		return json;
	}
}
