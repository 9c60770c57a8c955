package com.bw.wftapi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The BeiWei supplier's preferences ("wft_api"); ServiceManager.init gives it the context.
 */
public final class PrefsHelper {

	private static Context context;

	private PrefsHelper() {
	}

	static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static SharedPreferences getPreferences() {
		return context.getSharedPreferences("wft_api", Context.MODE_PRIVATE);
	}
}
