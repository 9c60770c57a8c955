/*
 * Dialog button handler that restarts loading through Welcome.startLoading, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.Welcome;

public final class RetryClickListener4 implements android.content.DialogInterface.OnClickListener {

	final Welcome activity;

    public RetryClickListener4(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        com.cn.selnevan.Welcome.startLoading(activity);
    }
}
