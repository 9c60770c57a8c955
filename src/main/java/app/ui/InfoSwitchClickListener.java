/*
 * Click listener for the info dialog's switch: it flips the dialog's switchOn state, swaps the
 * icon to match, and saves the choice under "showoinfodialog".
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class InfoSwitchClickListener implements View.OnClickListener {
    final InfoDialog dialog;
    private final ImageView switchIcon;

    InfoSwitchClickListener(InfoDialog dialog, ImageView switchIcon) {
        this.dialog = dialog;
        this.switchIcon = switchIcon;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Toggling again restores the previous state, so two clicks leave both the icon and the
        // preference unchanged.
        dialog.switchOn = !dialog.switchOn;
        switchIcon
                .setBackgroundResource(dialog.switchOn ? R.drawable.ic_deliver_normal
                        : R.drawable.ic_deliver_selected);
        // Switching on stores null and switching off stores "1".
        MyApplication.putPreference(dialog.context,
                "showoinfodialog", dialog.switchOn ? null : "1");
    }
}
