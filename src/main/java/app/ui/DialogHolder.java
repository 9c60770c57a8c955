package app.ui;

/**
 * Holds at most one DataUpdateDialog, which ShowDialogClickListener replaces.
 */
public final class DialogHolder {
    DataUpdateDialog dialog;

    public interface ConfirmCallback {
        void onConfirm();
    }
}
