/*
 * Callback reporting a status code with a message, and separately an enabled toggle.
 */
package app.ui;

public interface StatusCallback {
	void onStatus(int status, String msg);
	void onToggle(boolean enable);
}
