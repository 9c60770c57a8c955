/*
 * Forwards the reply of postCancellable to a ProgressCallback: the body as text on success, the
 * throwable and body text on failure, and byte counts while the request runs.
 */
package app.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ProgressTextHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;
    private final ApiClient.ProgressCallback callback;

    ProgressTextHandler(ApiClient apiClient, ApiClient.ProgressCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        String text = null;
        if (body != null) {
            // Uses the platform default charset; a missing body is passed on as null rather than
            // as an empty string.
            text = new String(body);
        }

        if (callback != null) {
            callback.onText(text);
        }
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String text = null;
        if (body != null) {
            text = new String(body);
        }

        if (callback != null) {
            // The throwable and the body are passed as received, and either may be null.
            callback.onTextError(error, text);
        }
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onProgress(int bytesWritten, int totalSize) {
        if (callback != null) {
            // Counts are forwarded as the library reports them, bytes written first.
            callback.onProgress(bytesWritten, totalSize);
        }
    }
}
