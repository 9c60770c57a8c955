/*
 * Handles the server reply to an order request. On success it reads the order fields from "data",
 * builds a string of quoted key="value" pairs joined by "&", signs it with RsaSigner, appends the
 * URL-encoded signature and starts PayRequestRunnable on a new thread. Every other outcome goes
 * through onJsonError, which closes the owner's dialog and reports -1 to the owner's callback.
 */
package app.ui;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/** 支付宝下单请求回调：解析服务端返回的订单信息，签名后在后台线程发起支付。 */
final class RequestCallback implements ApiClient.JsonCallback {
    final OrderRequester owner;
    /**
     * This value chooses both the signing key and the order timeout below.
     */
    private final int keyType;

    RequestCallback(OrderRequester payManager, int keyType) {
        this.owner = payManager;
        this.keyType = keyType;
    }

    @Override
    public final void onJson(JSONObject response) {
        OrderRequester.dismissDialog(this.owner.dialog);
        if (response != null) {
            try {
                // getJSONObject throws when the key is absent or is not an object, and the catch
                // below then ends in onJsonError(null, null).
                JSONObject message = response.getJSONObject("message");
                if (message != null) {
                    // A nonzero code passes the server's "text" to the callback as the error
                    // message.
                    if (StringUtils.getInt(message, "code") == 0) {
                        JSONObject data = response.getJSONObject("data");
                        String notifyUrl = StringUtils.getUrl(data, "notify_url");
                        String sellerId = StringUtils.getUrl(data, "seller_id");
                        String outTradeNo = StringUtils.getUrl(data, "out_trade_no");
                        String totalFee = StringUtils.getUrl(data, "total_fee");
                        String subject = StringUtils.getUrl(data, "subject");
                        String partner = StringUtils.getUrl(data, "partner");
                        PayTask payTask = new PayTask((Activity) this.owner.context);
                        payTask.listener = this.owner.callback;
                        int type = this.keyType;
                        String partnerPart = "partner=\"" + partner + "\"";
                        // The subject is sent twice, once as subject and once as body. With
                        // partner P and seller S the string starts
                        // partner="P"&seller_id="S"&out_trade_no=..., always in this fixed order.
                        String orderPart = ((((((partnerPart + "&seller_id=\"" + sellerId + "\"") + "&out_trade_no=\"" + outTradeNo + "\"") + "&subject=\"" + subject + "\"") + "&body=\"" + subject + "\"") + "&total_fee=\"" + totalFee + "\"") + "&notify_url=\"" + notifyUrl + "\"") + "&service=\"mobile.securitypay.pay\"";
                        // it_b_pay becomes "1m" when keyType equals OrderRequester.TYPE_BUS_ORDER
                        // and "30m" otherwise.
                        String orderInfo = (((orderPart + "&payment_type=\"1\"") + "&_input_charset=\"utf-8\"") + "&it_b_pay=\"" + (OrderRequester.TYPE_BUS_ORDER == type ? 1 : 30) + "m\"") + "&return_url=\"m.alipay.com\"";
                        // Only keyType 1 selects the first key, and every other value uses the
                        // default one. The signature covers orderInfo exactly as built here, so
                        // the sign and sign_type parts appended later fall outside it.
                        String sign = RsaSigner.sign(orderInfo, 1 == type ? "YOUR_RSA_PRIVATE_KEY_TYPE_1" : "YOUR_RSA_PRIVATE_KEY_DEFAULT");
                        try {
                            // If RsaSigner returned null, this call throws a NullPointerException,
                            // which the outer catch turns into onJsonError(null, null).
                            sign = URLEncoder.encode(sign, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The PayTask was created on this thread before the worker starts, so its
                        // handler delivers the result back here rather than on the worker.
                        new Thread(new PayRequestRunnable(payTask, (orderInfo + "&sign=\"" + sign + "\"") + "&sign_type=\"RSA\"")).start();
                        return;
                    }
                    onJsonError(null, StringUtils.getUrl(message, "text"));
                    return;
                }
                onJsonError(null, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onJsonError(null, null);
    }

    @Override
    public final void onJsonError(Throwable error, String message) {
        OrderRequester.dismissDialog(this.owner.dialog);
        if (this.owner.callback != null) {
            this.owner.callback.onResult(-1, message);
        }
    }
}
