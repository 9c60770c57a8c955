/*
 * Behaves the same as ExitClickListener: whichever button is pressed, the held AuthActivity is
 * finished and nothing else in the flow is touched.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class FinishClickListener2 implements DialogInterface.OnClickListener {
    final AuthActivity activity;

    public FinishClickListener2(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
