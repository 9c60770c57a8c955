/*
 * Dialog click listener that submits the confirmation activity's order on any button press, since
 * the which argument is not checked.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ConfirmationOrderActivity activity;
    
    public ConfirmDialogListener(ConfirmationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfirmationOrderActivity.submitOrder(activity);
    }

}
