/*
 * Click handler for the close button of LineEventDescDialog; it reports the click to the
 * event-trace hook and then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LineEventDescClickListener implements View.OnClickListener {
    final LineEventDescDialog dialog;

    LineEventDescClickListener(LineEventDescDialog eventdescDialog) {
        dialog = eventdescDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
