/*
 * Carries one activity's progress dialog and score result dialog between callbacks; dismissDialog
 * cancels a dialog and ignores null.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

public final class LoadingDialogHolder {

    Dialog dialog;

    ScoreSuccessDialog resultDialog;

    Activity activity;

    public LoadingDialogHolder(Activity activity) {
        this.activity = activity;
    }

    protected static void dismissDialog(Dialog d) {
        if (d != null) {
            d.cancel();
        }
    }
}
