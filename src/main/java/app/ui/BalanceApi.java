/*
 * Starts a payment for a number and reports how it ended. fetchPayToken shows a progress dialog
 * and sends a signed GET request, PayTokenResponseHandler reads the reply and opens the UnionPay
 * payment screen, and handlePayResult later turns the returned intent into a result code and a
 * toast. The activity, dialog and callback sit in fields so the response handler and the later
 * result call can reach them. fetchPayToken must run first, or handlePayResult finds no callback
 * to notify.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

public final class BalanceApi {
    /**
     * Set by fetchPayToken and read by handlePayResult; null until a fetch has started.
     */
    BalanceCallback callback;
    Activity activity;
    ProgressDialog progressDialog = null;
    private final String payMode = "00";

    public interface BalanceCallback {
        void onResult(int i, String str);
    }

    public BalanceApi(Activity activity) {
        this.activity = activity;
    }

    public final void fetchPayToken(Context context, String number, BalanceCallback balanceCallback) {
        this.callback = balanceCallback;
        this.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.obtain_order), true);
        ApiClient client = new ApiClient(context);
        StringBuilder url = new StringBuilder(String.valueOf(ApiEndpoints.codeUrl));
        // The URL is codeUrl, then &number= with the number and the mid user parameter appended
        // directly, then the hashPairWithKey signature over the user id with the key getCode.
        url.append("&number=" + number + MyApplication.getUserParam("mid"));
        client.getWithUserAgent(url.append(MyApplication.hashPairWithKey(new StringBuilder(String.valueOf(MyApplication.userCenter.userId)).toString(), "getCode")).toString(), null, new PayTokenResponseHandler(this));
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void handlePayResult(Intent data) {
        int resultCode = 0;
        int messageResId = 0;
        if (data != null) {
            // A non-null intent must carry a pay_result extra, and matching ignores case, so
            // SUCCESS and success both give code 0.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                resultCode = 0;
                messageResId = R.string.pay_ok;
            } else if (str.equalsIgnoreCase("fail")) {
                resultCode = -1;
                messageResId = R.string.pay_no;
            } else if (str.equalsIgnoreCase("cancel")) {
                resultCode = 1;
                messageResId = R.string.pay_cancel;
            }
            if (callback != null) {
                // The callback gets 0 for success, -1 for fail and 1 for cancel, and its string is
                // always null.
                callback.onResult(resultCode, null);
            }
            Toast toast = Toast.makeText(activity, messageResId, 0);
            // 17 is Gravity.CENTER, so the toast appears mid-screen; duration 0 is the short
            // length.
            toast.setGravity(17, 0, 0);
            toast.show();
        }
    }
}
