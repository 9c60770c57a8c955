/*
 * Click handler for the cancel view of PayTicketDialog; it reports the click to the event-trace
 * hook and dismisses the dialog without calling the OK listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PayTicketCancelClickListener implements View.OnClickListener {
    final PayTicketDialog dialog;

    PayTicketCancelClickListener(PayTicketDialog payticketDialog) {
        dialog = payticketDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
