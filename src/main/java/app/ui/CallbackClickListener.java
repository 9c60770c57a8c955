/*
 * Dialog button that sends message 1 to the BusinessApi callback. It reads the field at click time
 * and skips the send when it is null.
 */
package app.ui;

import android.content.DialogInterface;

final class CallbackClickListener implements DialogInterface.OnClickListener {
    final BusinessApi manager;

    CallbackClickListener(BusinessApi manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dlgInterface, int i) {
        if (manager.callback != null) {
            manager.callback.sendEmptyMessage(1);
        }
    }
}
