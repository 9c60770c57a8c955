/*
 * Receives the outcome of an ad request: the server response on success, or an error code and
 * message.
 */
package app.ui;

public interface AdListener2 {
	void onSuccess(AdResponse response);

	void onError(int errorCode, String error);
}
