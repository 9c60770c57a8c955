/*
 * Handles the cancel button of a StationMorePopup: it records the click with the event tracing
 * agent, then dismisses the popup it was built with.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupCancelListener implements View.OnClickListener {

    PopupCancelListener(StationMorePopup stationmorepopup) {
        popup = stationmorepopup;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        popup.dismiss();
    }

    final StationMorePopup popup;
}
