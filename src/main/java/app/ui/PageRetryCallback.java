package app.ui;

import android.content.Context;

import java.util.List;

/** Callback for a single picture upload; moves on to the next picture and records the failed ones. */
final class PageRetryCallback implements ApiClient.ProgressCallback {
	/**
	 * Uploads second-hand pictures one after another. When an upload ends, success or failure, it
	 * calls uploadSecondPics with page + 1 and the same key, items, failure list and listener. A
	 * failure first appends failureValue to the shared list, which so gathers the failures of the
	 * whole chain.
	 */
	final ListingApi host;
	private final Context context;
	private final String key;
	private final int page;
	private final List items;
	private final List failures;
	private final ListingApi.UploadListener listener;
	private final String failureValue;

	PageRetryCallback(ListingApi host, Context ctx, String k, int pg, List it, List fail, ListingApi.UploadListener lsnr, String val) {
		this.host = host;
		context = ctx;
		key = k;
		page = pg;
		items = it;
		failures = fail;
		listener = lsnr;
		failureValue = val;
	}

	@Override
	public final void onText(String result) {
		host.uploadSecondPics(context, key, page + 1, items, failures, listener);
	}

	/**
	 * Upload progress is ignored.
	 */
	@Override
	public final void onProgress(int current, int total) {}

	@Override
	public final void onTextError(Throwable t, String result) {
		if(failures != null) {
			failures.add(failureValue);
		}
		host.uploadSecondPics(context, key, page + 1, items, failures, listener);
	}
}
