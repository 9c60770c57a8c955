package com.pingan.pinganwifi.data.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The plug-in's stored user: UserData as JSON, the user's number (also kept as "MobliePhone",
 * which billing reads), and why the user was logged out. Kept in the preferences "pa_wifi_config".
 */
public class LocalData {

	private static final String PREFS = "pa_wifi_config";

	public static final class Factory {
		private static LocalData instance;

		private Factory() {
		}

		public static synchronized LocalData create() {
			if (instance == null) {
				instance = new LocalData();
			}
			return instance;
		}
	}

	protected LocalData() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public UserData getUserData(Context context) {
		String json = prefs(context).getString("UserData", null);
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, UserData.class);
		} catch (Exception e) {
			return null;
		}
	}

	public void saveUserData(Context context, UserData userData) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (userData == null) {
			editor.remove("UserData");
		} else {
			editor.putString("UserData", new Gson().toJson(userData));
		}
		editor.commit();
	}

	public void saveUserNum(Context context, String userNum) {
		prefs(context).edit().putString("UserNum", userNum).putString("MobliePhone", userNum).commit();
	}

	public String getUserNum(Context context) {
		return prefs(context).getString("UserNum", null);
	}

	public void saveRegisterReason(Context context, String reason) {
		prefs(context).edit().putString("RegisterReason", reason).commit();
	}
}
