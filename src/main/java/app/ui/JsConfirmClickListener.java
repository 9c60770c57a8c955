/*
 * Dialog click handler that confirms the stored JsResult, which answers a page's JavaScript
 * confirm positively whatever button value arrives in onClick.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.alipay.sdk.app.H5PayActivity;

public final class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final H5PayActivity.a host;

    final JsResult jsResult;

    public JsConfirmClickListener(H5PayActivity.a host, JsResult result) {
        this.host = host;
        this.jsResult = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.jsResult.confirm();
    }
}
