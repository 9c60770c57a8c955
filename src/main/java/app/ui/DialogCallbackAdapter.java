/*
 * Passes a LoadingDialog2 finish event on to a confirm callback. ShowDialogClickListener makes one
 * per dialog it creates, and a null callback is skipped.
 */
package app.ui;

final class DialogCallbackAdapter implements LoadingDialog2.UpdateListener {
    final ShowDialogClickListener holder;
    private final DialogHolder.ConfirmCallback callback;

    DialogCallbackAdapter(ShowDialogClickListener showdialogclicklistener, DialogHolder.ConfirmCallback confirmcallback) {
        holder = showdialogclicklistener;
        callback = confirmcallback;
    }

    @Override
    public final void onFinished() {
        if (callback != null)
            callback.onConfirm();
    }
}
