package app.ui;

/**
 * Holds at most one LoadingDialog2, which ShowDialogClickListener replaces.
 */
public final class DialogHolder {
    LoadingDialog2 dialog;

    public interface ConfirmCallback {
        void onConfirm();
    }
}
