package com.evtatix.demo.common.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Map helpers of the Wifiin portal classes.
 */
public final class MapUtil {

	private MapUtil() {
	}

	/** The map as a JSON object text. */
	public static String format(Map<String, String> map) {
		return new JSONObject(map).toString();
	}
}
