/*
 * Dialog button listener that, whichever button was pressed, sends an empty message with what -1
 * to the handler supplied at construction.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;

public final class CancelMessageListener implements DialogInterface.OnClickListener {

    public CancelMessageListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.sendEmptyMessage(-1);
    }

    private final Handler handler;
}
