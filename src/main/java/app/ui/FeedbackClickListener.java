/*
 * Click listener for the info dialog's feedback entry: it records the click, opens the FeedBack
 * activity and then dismisses the dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.personalcenter.settings.FeedBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FeedbackClickListener implements View.OnClickListener {
    final InfoDialog dialog;

    FeedbackClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog's own context starts FeedBack, and this happens before the dismiss.
        dialog.context.startActivity(new Intent(dialog.context, FeedBack.class));
        dialog.dismiss();
    }
}
