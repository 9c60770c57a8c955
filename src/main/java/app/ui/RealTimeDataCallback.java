/*
 * Processes a real-time bus response for UpBusAlarmService. It takes a wake lock, parses the text
 * at the service's level, passes the result through MapPageHost's getLastRealTime and hands that
 * to handleRealTime.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cn.selnevan.model.RealTimeBean;
import com.cn.selnevan.service.UpBusAlarmService;

public final class RealTimeDataCallback implements
		BusLineApi.StringCallback {
	final UpBusAlarmService service;

	public RealTimeDataCallback(UpBusAlarmService service) {
		this.service = service;
	}

	@SuppressLint("Wakelock")
	@Override
	public final void onStringLoaded(String result) {
                Context ctx=this.service.getApplicationContext();
		// The wake lock is taken before parsing, so the work below runs with it held.
		AppUtils.acquireWakeLock(ctx);
		RealTimeBean realTimeBean = AdvertParser.Holder
				.getInstance().parseRealTimeBuses(
						result,UpBusAlarmService.getLevel(service));
		RealTimeBean lastRealTime = MapPageHost.SingletonHolder.getInstance()
				.getLastRealTime(realTimeBean);
                UpBusAlarmService.handleRealTime(service, lastRealTime);
	}
}
