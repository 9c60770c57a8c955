/*
 * Banner ad loader built on BaseAds. onPrepare checks the network and runs a BannerLoadTask
 * through an instrumentation wrapper, and onResponse reports the result to the listener. On no
 * network or a failed response, onStart arms a one-shot timer whose TimeoutTask calls onPrepare
 * again on the UI thread. onFinish cancels any pending timer and load task.
 */
package app.ui;

import android.app.Activity;

import com.jd.jdadsdk.BaseAds;
import com.jd.jdadsdk.BaseAds.AdState;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class BannerAd2 extends BaseAds{
	protected Timer timeoutTimer;
	protected int timeoutDelay;
	
	private int retryCount = 0;
	
	BannerLoadTask loadTask;
	
	public BannerAd2(Activity activity, String adCode, Map sizeNumber2) {
		super(activity, adCode, sizeNumber2, "banner");
	}
	
	@Override
	public final void onResponse(AdResponse obj) {
		super.onResponse(obj);
		
		// Only code 1000 counts as success; every other code is reported as "params error".
		if (obj.code == 1000) {
			if (listener != null)
				listener.onSuccess(obj);
			
			state = AdState.Ads_Ads;

		}else {
			if (listener != null)
				listener.onError(obj.code, "params error");
			
			state = AdState.Ads_Default;
			
			// A failed response schedules another attempt only while enabled.
			if (enabled)
				onStart();
			
		}
	}
	
	@Override
	protected final void onPrepare() {
		// retryCount passes the check at 0 and at 1, so at most two loads are tried; nothing shown
		// resets it.
		final int RetryTimes = 1;
		
		// check network first
		if (retryCount <= RetryTimes) {
			retryCount++;
			
			if (DeviceInfo.isNetworkAvailable(activity)) {
				loadTask = new BannerLoadTask(this);
				
				NBSAsyncTaskInstrumentation.execute(loadTask, new Void[]{});
			}else {
				// 3000 is the code this class reports for a missing network.
				if (listener != null)
					listener.onError(3000, "no network");
				
				onStart();
			}
			
		}

	}
	
	
	@Override
	protected final void onStart() {
		// start timeout
		timeoutTimer = new Timer(true);
		timeoutTimer.schedule(new TimeoutTask(this), timeoutDelay);
		
	}
	
	@Override
	public final void onFinish() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		
		if (loadTask != null) {
			loadTask.cancel(false);
			loadTask = null;
		}
	}
	
	@Override
	protected final void initHeaders() {
		headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "application/json");
		headers.put("x-openrtb-version", "2.0");
	}

}
