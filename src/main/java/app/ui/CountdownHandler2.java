/*
 * Receives the countdown's finish message for ScoreSuccessDialog, then closes the dialog and ends
 * the host activity with RESULT_OK. This requires owner.context to be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

final class CountdownHandler2 extends Handler {
    final ScoreSuccessDialog owner;

    CountdownHandler2(ScoreSuccessDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 0 is handled, and CountdownTask2 sends it once the count reaches zero.
        switch (msg.what) {
        case 0:
            owner.dismiss();
            ((Activity) owner.context).setResult(Activity.RESULT_OK);
            ((Activity) owner.context).finish();
            break;
        }
        super.handleMessage(msg);
    }
}
