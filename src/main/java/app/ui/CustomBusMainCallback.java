/*
 * On code 0, sets the city name from the reply's message and, the first time only, opens the city
 * dialog. The static showTips flag keeps the dialog from opening again, even for other instances.
 * Other codes are ignored.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.CustomBusMainActivity;
import com.cn.selnevan.model.BusBaseBean;

public final class CustomBusMainCallback implements LineDataService.LineCallback {
	final CustomBusMainActivity activity;

	public CustomBusMainCallback(CustomBusMainActivity host) {
		activity = host;
	}

	@Override
	public final void onResult(int code, String message, BusBaseBean bean) {
		if (code == 0) {
			CustomBusMainActivity.setCityName(activity, message);
			if (!CustomBusMainActivity.showTips) {
				CustomBusMainActivity.showTips = true;
				CustomBusMainActivity.openCityDialog(activity);
			}
		}

	}
}
