/*
 * Click listener for the info dialog's close button: it records the click with NBSEventTrace, then
 * dismisses the dialog it was built with.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseClickListener2 implements View.OnClickListener {
    final InfoDialog dialog;

    CloseClickListener2(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
