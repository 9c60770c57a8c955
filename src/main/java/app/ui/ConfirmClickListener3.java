/*
 * Dialog button handler on the Welcome screen that exits the app through MyApplication.exitApp,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.application.MyApplication;

public final class ConfirmClickListener3 implements android.content.DialogInterface.OnClickListener {

	final Welcome activity;

    public ConfirmClickListener3(Welcome welcome) {
        super();
        this.activity = welcome;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.exitApp(activity);
    }
}
