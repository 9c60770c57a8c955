/*
 * Click handler for the success dialog's close button: it records the click, closes the dialog,
 * and ends the host activity with RESULT_OK, the same outcome the countdown reaches at zero.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SuccessOkListener implements View.OnClickListener {
    final ScoreSuccessDialog owner;

    SuccessOkListener(ScoreSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.dismiss();
        ((Activity) owner.context).setResult(Activity.RESULT_OK);
        ((Activity) owner.context).finish();
    }
}
