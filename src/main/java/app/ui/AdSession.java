/*
 * Base class for ad formats. It assigns fresh random ad and request ids and starts a load through
 * BannerAd2 with a callback that routes results to onContentReady or onAdError. Subclasses
 * override the show and destroy hooks. cancel and release both stop the current loader, which is
 * null until loadAd has run.
 */
package app.ui;

import android.app.Activity;

import java.util.Map;
import java.util.UUID;

public class AdSession extends AdParams {

	protected BannerAd2 loader;
	protected AdStateListener listener;

	public AdSession(Activity activity, String posId) {
		super(activity, posId);

		// Ids are created once per object, so every load from the same instance reuses them.
		this.adId = UUID.randomUUID().toString();
		this.requestId = UUID.randomUUID().toString();
	}

	public final void setEventListener(AdStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Each call replaces loader; an earlier loader is not stopped here.
	 */
	protected final BannerAd2 loadAd(String url, Map data) {
		loader = new BannerAd2(activity, url, data);
		loader.setListener(new AdLoadCallback2(this));
		return loader;
	}

	public final void cancel() {
		loader.onFinish();
	}

	protected void onShow() {
	}

	protected void onDestroy() {
	}

	/**
	 * Stops the loader before the subclass tears down its views.
	 */
	protected final void release() {
		loader.onFinish();
		onDestroy();
	}

	protected void onAdError(int errorCode, String error) {
	}

	protected void onContentReady(AdMarkup markup) {
	}
}
