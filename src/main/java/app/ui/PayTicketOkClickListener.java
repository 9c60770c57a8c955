/*
 * Click handler for the OK view of PayTicketDialog: it dismisses the dialog first, then passes the
 * same view to the caller's OK listener when one was given.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PayTicketOkClickListener implements View.OnClickListener {
    final PayTicketDialog dialog;

    PayTicketOkClickListener(PayTicketDialog payticketDialog) {
        dialog = payticketDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
        if (dialog.okListener != null)
            dialog.okListener.onClick(view);
    }
}
