package app.ui;

import android.util.Log;

/**
 * Reports score results through ResultCallback as code 0 for success and -1 for failure, with no
 * info or object.
 */
final class AddScoreCallback implements ApiClient.TextCallback {

	final ScoreExchanger api;
	private final ResultCallback callback;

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
	AddScoreCallback(ScoreExchanger api) {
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
