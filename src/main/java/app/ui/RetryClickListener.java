/*
 * Dialog button that restarts the download with the URL, file name and callback that BusinessApi
 * kept from the last startUpdate. It uses this listener's context, and the restart shows a fresh
 * progress dialog.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    final BusinessApi manager;

    RetryClickListener(BusinessApi manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dlgInterface, int i) {
        manager.startUpdate(
                context, manager.url, manager.fileName, manager.callback
        );
    }
}
