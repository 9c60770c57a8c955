/*
 * Reads the pay token reply and starts the UnionPay payment. The progress dialog is dismissed on
 * every path, and any failure ends in a toast or an alert.
 */
package app.ui;

import android.app.AlertDialog;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;

final class PayTokenResponseHandler implements ApiClient.TextCallback {
    final BalanceApi payer;

    PayTokenResponseHandler(BalanceApi payer) {
        this.payer = payer;
    }

    @Override
    public final void onTextError(Throwable error, String message) {
        // A network failure shows net_error and clears the progress dialog.
        Toast.makeText(payer.activity, R.string.net_error, 0).show();
        BalanceApi.dismissDialog(payer.progressDialog);
    }

    @Override
    public final void onText(String response) {
        // Dismissed first, so the dialog is gone whichever branch follows.
        BalanceApi.dismissDialog(payer.progressDialog);
        if (StringUtils.isValid(response)) {
            try {
                JSONObject responseObject = NBSJSONObjectInstrumentation.init(response);
                // The message field holds a JSON string of its own with code and text, and it is
                // parsed a second time.
                String messageJson = StringUtils.getUrl(responseObject, "message");
                // When message is missing or not valid, nothing more is shown.
                if (StringUtils.isValid(messageJson)) {
                    JSONObject messageObject = NBSJSONObjectInstrumentation.init(messageJson);
                    String msgCode = StringUtils.getUrl(messageObject, "code");
                    String text = StringUtils.getUrl(messageObject, "text");
                    // Only code "0" counts as success; any other code shows the server text, or
                    // data_obtain_faild when the text is empty.
                    if ("0".equals(msgCode)) {
                        String dataJson = StringUtils.getUrl(responseObject, "data");
                        if (StringUtils.isValid(dataJson)) {
                            // data is also a nested JSON string, and its tn field is the
                            // transaction number handed to UPPayAssistEx with mode "00".
                            String tn = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(dataJson), "tn");
                            if (StringUtils.isValid(tn)) {
                                UPPayAssistEx.startPayByJAR(payer.activity, PayActivity.class, null, null, tn, "00");
                            } else {
                                // A success reply with no tn shows an alert whose one button only
                                // closes it.
                                AlertDialog.Builder builder = new AlertDialog.Builder(payer.activity);
                                builder.setTitle("错误提示");
                                builder.setMessage("网络连接失败,请重试!");
                                builder.setNegativeButton("确定", new PayDialogDismissListener(payer));
                                builder.create().show();
                            }
                        } else {
                            Toast.makeText(payer.activity, R.string.data_obtain_faild, 0).show();
                        }
                    } else {
                        Toast.makeText(payer.activity, StringUtils.isValid(text) ? text : payer.activity.getString(R.string.data_obtain_faild), 0).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(payer.activity, R.string.data_obtain_faild, 0).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(payer.activity, R.string.data_obtain_faild, 0).show();
        }
    }
}
