/*
 * Show/hide callback, fired by AdWebViewClient2 on page load and link clicks.
 */
package app.ui;

public interface AdStateListener2{
	void onShow();
	void onHide();
}
