/*
 * Handler for UpBusAlarmService messages. Message 0 requests fresh real-time data. Message -1
 * removes the pending checkTask, refreshes the real-time state and stops the service.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.service.UpBusAlarmService;

public final class UpBusAlarmHandler extends Handler {
	final UpBusAlarmService service;

	@SuppressLint("HandlerLeak")
	public UpBusAlarmHandler(UpBusAlarmService alarmService) {
		this.service = alarmService;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			UpBusAlarmService.requestRealTime(this.service);
			break;
		case -1:
			// checkTask is removed first so it cannot post another request after the service
			// stops.
			UpBusAlarmService.handler
					.removeCallbacks(this.service.checkTask);
			UpBusAlarmService.refreshRealTime(this.service);
			this.service.stopSelf();
			break;
		}
		super.handleMessage(msg);
	}
}
