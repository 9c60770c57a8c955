/*
 * Dialog click handler that cancels the pending JavaScript prompt result, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

import com.alipay.sdk.app.H5PayActivity;

public final class PromptCancelClickListener implements DialogInterface.OnClickListener {
    final H5PayActivity.a payCallback;
    final JsPromptResult result;

    public PromptCancelClickListener(final H5PayActivity.a payCb, final JsPromptResult result) {
        super();
        this.payCallback = payCb;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
