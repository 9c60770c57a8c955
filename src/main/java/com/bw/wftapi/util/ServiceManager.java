package com.bw.wftapi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.bw.wftapi.common.DeviceInfo2;
import com.bw.wftapi.db.LoginLogDao;
import com.bw.wftapi.supplier.impl.WiFiSupplierImpl;

/**
 * Sets up the BeiWei supplier's helpers (preferences, WiFi helper, device info, login log
 * database) and tells the supplier of network changes (NETWORK_CHANGER) while it runs.
 */
public final class ServiceManager {

	private static ServiceManager instance;

	private Context context;
	private BroadcastReceiver receiver;

	private ServiceManager() {
	}

	public static synchronized ServiceManager getInstance() {
		if (instance == null) {
			instance = new ServiceManager();
		}
		return instance;
	}

	public synchronized void init(Context c) {
		context = c.getApplicationContext();
		PrefsHelper.init(context);
		WifiManagerHelper.getInstance().init(context);
		DeviceInfo2.init(context);
		LoginLogDao.init(context);
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctx, Intent intent) {
					Handler handler = WiFiSupplierImpl.getMyHandler();
					if (handler != null && !isInitialStickyBroadcast()) {
						handler.sendEmptyMessage(WiFiSupplierImpl.NETWORK_CHANGER);
					}
				}
			};
			context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public synchronized void onDestroy() {
		if (receiver != null && context != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
