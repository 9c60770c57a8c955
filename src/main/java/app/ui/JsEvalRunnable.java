/*
 * Runnable that prefixes the script with javascript: and passes it to loadUrl on the object
 * H5AuthActivity.d returns for the activity. Any exception is printed and swallowed.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

public final class JsEvalRunnable implements Runnable {
	final H5AuthActivity activity;
    final String script;

    public JsEvalRunnable(H5AuthActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }

	@Override
	public final void run() {
		try {
			H5AuthActivity.d(activity).loadUrl("javascript:" + script);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
