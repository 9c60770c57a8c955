/*
 * Runnable that runs a script string by prefixing it with "javascript:" and passing the result to
 * loadUrl on the object that AuthActivity.d returns for the held activity.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class JsExecRunnable implements Runnable {
    final AuthActivity activity;
    final String script;

    public JsExecRunnable(AuthActivity paramAuthActivity, String paramString) {
        this.activity = paramAuthActivity;
        this.script = paramString;
    }

    public final void run() {
        try {
            StringBuilder localStringBuilder = new StringBuilder().append("javascript:").append(this.script);
            AuthActivity.d(this.activity).loadUrl(localStringBuilder.toString());
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
