/*
 * Holds an image upload's arguments so the next attempt can start with the same context, url,
 * params and callback. Whether the reply succeeds or fails, it calls BusApiClient.uploadImage
 * again with the attempt number raised by one. Progress updates are ignored.
 */
package app.ui;

import android.content.Context;

import java.util.List;

final class RetryingCallback implements ApiClient.ProgressCallback {
	private final Context context;
	private final String url;
	private final int attempt;
	private final List params;
	private final BusApiClient.CommitCallback listener;
	final BusApiClient outer;

	RetryingCallback(BusApiClient busApiClient, Context appContext, String requestUrl, int attemptNumber, List paramList, BusApiClient.CommitCallback callback) {
		outer = busApiClient;
		context = appContext;
		url = requestUrl;
		attempt = attemptNumber;
		params = paramList;
		listener = callback;
	}

	@Override
	public final void onText(String text) {
		BusApiClient.uploadImage(outer, context, url, attempt + 1, params, listener);
	}

	@Override
	public final void onProgress(int done, int total) {
	}

	@Override
	public final void onTextError(Throwable error, String text) {
		BusApiClient.uploadImage(outer, context, url, attempt + 1, this.params, listener);
	}
}
