package app.ui;

import org.json.JSONObject;

public final class StringUtils {
	public static String getStringOr(JSONObject jSONObject, String str, String or) throws Exception {
		String rst = null;
		if (jSONObject != null && !jSONObject.isNull(str)) {
			rst = jSONObject.getString(str);
			if (rst != null && !rst.contains("http://")) {
				rst = AppUtils.decodeHtmlUrl(rst);
			}

		}

		// The read value wins when it is valid or when the fallback is not. Example: a missing
		// field with fallback "x" gives "x", but with fallback "" it gives null.
		if ((isValid(rst) || !isValid(or))) {
			return rst;
		}

		return or;
	}

	public static boolean isEqual(String value, String value1) {
		return value != null && value.equals(value1);
	}

	public static String getUrl(JSONObject json, String str) throws Exception {
		String rst = null;
		if (json != null && !json.isNull(str)) {
			rst = json.getString(str);
			if (rst != null) {
				if (str.contains("uid")) {
				}
				if (!rst.contains("http://")) {
					rst = AppUtils.decodeHtmlUrl(rst);
				}
			}
		}
		return rst;
	}

	public static String getRawString(JSONObject json, String str)
			throws Exception {
		String s1 = null;
		if (json != null && !json.isNull(str)) {
			s1 = json.getString(str);
			if (str.contains("uid")) {
			}
		}
		return s1;
	}

	public static boolean getBoolean(JSONObject json, String str) {
		boolean bResult = false;
		if (json != null && !json.isNull(str)) {
			try {
				bResult = json.getBoolean(str);
			} catch (Exception e) {
			}
		}
		return bResult;
	}

	public static double getDouble(JSONObject json, String str) {
		double dResult = 0;
		if (json != null && !json.isNull(str)) {
			try {
				dResult = json.getDouble(str);
			} catch (Exception e) {
			}
		}
		return dResult;
	}

	public static int getInt(JSONObject json, String str) {
		int result = 0;
		if (json != null && !json.isNull(str)) {
			try {
				result = json.getInt(str);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static boolean isValid(String str) {
		// The "null" check uses the untrimmed string, so " null" with a leading space counts as
		// valid.
		return str != null && !"".equals(str.trim()) && !"null".equals(str);
	}
}
