/*
 * Sends the device's last known latitude, longitude and device id to the location-report endpoint
 * when GPS is enabled in AppConfig. Holder creates the single AdManager eagerly when it is first
 * touched, and AdLoadListener is the callback through which AdResponseHandler hands a parsed ad,
 * or null, back to callers.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;

public final class AdManager {

	public static final class Holder {
		private static AdManager instance = new AdManager();

		public static AdManager getInstance() {
			return instance;
		}
	}

	public static interface AdLoadListener {
		public void onAdLoaded(BusAdBean ad);
	}

	public static void reportUserLocation() {
		if (!AppConfig.gpsEnabled) {
			return;
		}
		FormRequest request = new FormRequest();
		String old_url = ApiConfig.locationReportUrl + "?lat=" + MyApplication.latitude + "&lon="
				+ MyApplication.longitude + "&identify=" + MyApplication.deviceId;

		// Each signing value is the parameter name glued to its value with no separator, for
		// example "lat" and 31.2 give "lat31.2", while the URL carries the usual name=value query
		// form.
		String url = new StringBuilder().append("lat").append(MyApplication.latitude).toString();
		String url2 = new StringBuilder().append("lon").append(MyApplication.longitude).toString();
		String url3 = new StringBuilder().append("identify").append(MyApplication.deviceId).toString();
		String[] values = new String[] {
				url,
				url2,
				url3
		};

                // A null listener means the response is never looked at.
                request.postWithSignature(values, old_url, (FormRequest.ResponseListener) null);
	}
}
