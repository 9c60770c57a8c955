/*
 * Dialog button listener that runs the given confirm callback on any button click, whichever
 * button it was; a null callback makes the click do nothing.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final DialogHolder holder;
    private final DialogHolder.ConfirmCallback callback;

    public CancelClickListener2(DialogHolder dialogholder, DialogHolder.ConfirmCallback confirmcallback) {
        holder = dialogholder;
        callback = confirmcallback;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (callback != null)
            callback.onConfirm();
    }
}
