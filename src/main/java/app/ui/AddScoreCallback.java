package app.ui;

import android.util.Log;

/**
 * Reports score results through ValueCallback as code 0 for success and -1 for failure, with no
 * info or object.
 */
final class AddScoreCallback implements ApiClient.TextCallback {

	final TaskApi api;
	private final ValueCallback callback;

	@Override
	public void onText(String response) {
		Log.i("addScroe", "onSuccess");
		if (callback != null) {
			callback.onResult(0, null, null);
		}
	}

	/**
	 * This constructor leaves the result callback null.
	 */
	AddScoreCallback(TaskApi api) {
		super();
		this.api = api;
		callback = null;
	}

	@Override
	public void onTextError(Throwable error, String content) {
		Log.i("addScroe", "onFailure");
		if (callback != null) {
			callback.onResult(-1, null, null);
		}
	}

}
