/*
 * Closes the payment error dialog when its only button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class PayDialogDismissListener implements DialogInterface.OnClickListener {
    final BalanceApi payer;

    PayDialogDismissListener(BalanceApi payer) {
        this.payer = payer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
