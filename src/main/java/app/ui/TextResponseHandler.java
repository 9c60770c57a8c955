/*
 * Turns the reply to postText into text for a TextCallback, passing the throwable and any error
 * body on failure.
 */
package app.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class TextResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;
    private final ApiClient.TextCallback callback;

    TextResponseHandler(ApiClient apiClient, ApiClient.TextCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        String text = null;
        if (body != null) {
            // Uses the platform default charset; a missing body becomes null.
            text = new String(body);
        }

        if (callback != null) {
            callback.onText(text);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String text = null;
        if (body != null) {
            text = new String(body);
        }

        if (callback != null) {
            // The raw throwable and error text are forwarded unchanged.
            callback.onTextError(error, text);
        }
    }
}
