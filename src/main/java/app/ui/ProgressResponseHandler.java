/*
 * Forwards an HTTP reply to a ProgressCallback: the body as text on success, the throwable and any
 * error body on failure, and byte counts while the request runs. postWithProgress and
 * postWithParams use it.
 */
package app.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ProgressResponseHandler extends AsyncHttpResponseHandler {
	final ApiClient apiClient;

    private final ApiClient.ProgressCallback callback;

    ProgressResponseHandler(ApiClient apiClient, ApiClient.ProgressCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        String str = null;
        if (body != null) {
            // Decoded with the platform default charset; a null body reaches the callback as null.
            str = new String(body);
        }

        if (this.callback != null) {
            this.callback.onText(str);
        }
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onProgress(int bytesWritten, int totalSize) {
        if (this.callback != null) {
            // Passes the library's counts through unchanged, bytes written first and the total
            // second.
            this.callback.onProgress(bytesWritten, totalSize);
        }
    }

    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String str = null;
        if (body != null) {
            str = new String(body);
        }

        if (this.callback != null) {
            // Both the error and the error body are kept, so the callback can read a server
            // message sent with a failure status.
            this.callback.onTextError(error, str);
        }
    }
}
