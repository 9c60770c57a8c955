/*
 * Handler for LocalService messages. Message -1 stops location, stops the service and clears
 * LocalService state. Messages 0 and 1 are the codes that LocalServiceNotifyZero and
 * LocalServiceNotifyOne post, and both lead to LocalService.restartLocation.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.service.LocalService;

public final class LocalServiceHandler extends Handler {
	final LocalService service;

	@SuppressLint("HandlerLeak") 
	public LocalServiceHandler(LocalService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0:
			service.stopLocation();
		case 1:
			LocalService.restartLocation(service);
			break;
		case -1:
			service.stopLocation();
			service.stopSelf();
                        LocalService.clearState();
			break;
		}
		super.handleMessage(paramMessage);
	}
}
