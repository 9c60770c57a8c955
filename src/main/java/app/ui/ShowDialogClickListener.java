/*
 * Dialog button handler that replaces the DialogHolder's loading dialog. It cancels any current
 * dialog, builds a new LoadingDialog2 whose finish event runs the confirm callback, stores it in
 * the holder and shows it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    final DialogHolder holder;
    private final Context context;
    private final DialogHolder.ConfirmCallback callback;

    public ShowDialogClickListener(DialogHolder dialogholder, Context context, DialogHolder.ConfirmCallback confirmcallback) {
        holder = dialogholder;
        this.context = context;
        callback = confirmcallback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Cancelling first keeps at most one LoadingDialog2 per holder on screen.
        LoadingDialog2 olddialog = holder.dialog;
        if (olddialog != null) {
            olddialog.cancel();
        }
        Context context1 = context;
        LoadingDialog2 newdialog = new LoadingDialog2(context1, new DialogCallbackAdapter(this, callback));
        holder.dialog = newdialog;
        LoadingDialog2 dialog = holder.dialog;
        dialog.show();
    }
}
