/*
 * Requests an order or a bus order with a signed GET request; RequestCallback gets the type so it
 * knows which reply it holds. The callback is kept in a field for that handler to use.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;

import java.util.Iterator;
import java.util.Map;

public final class  OrderRequester {
    Context context;
    /**
     * Only requestOrder creates this dialog; it is kept so it can be dismissed once the reply
     * arrives.
     */
    ProgressDialog dialog;
    BalanceApi.BalanceCallback callback;
    /**
     * Passed with each request so one callback class can tell order replies from bus order
     * replies.
     */
    public static int TYPE_ORDER = 1;
    public static int TYPE_BUS_ORDER = 2;

    public OrderRequester(Context context) {
        this.context = context;
    }

    public final void requestOrder(Context context, String data, BalanceApi.BalanceCallback balanceCallback) {
        this.callback = balanceCallback;
        // The dialog is built on the method's context, not the stored field, and the back key can
        // cancel it.
        this.dialog = ProgressDialog.show(context, null, context.getString(R.string.obtain_order), true);
        this.dialog.setCancelable(true);
        StringBuilder reqUrl = new StringBuilder(String.valueOf(ApiEndpoints.orderUrl));
        // Same layout as the pay token URL: the number and the mid parameter appended after
        // &number=, then the signature keyed with getOrder.
        reqUrl.append("&number=" + data + MyApplication.getUserParam("mid"));
        sendRequest(reqUrl.append(MyApplication.hashPairWithKey(new StringBuilder(String.valueOf(MyApplication.userCenter.userId)).toString(), "getOrder")).toString(), TYPE_ORDER);
    }

    /**
     * No progress dialog is shown for bus orders.
     */
    public final void requestBusOrder(Map<String, String> data, BalanceApi.BalanceCallback balanceCallback) {
        this.callback = balanceCallback;
        Iterator<String> iterator = data.keySet().iterator();
        StringBuffer buffer = new StringBuffer();
        // Each map entry becomes &key=value, added as given with no encoding and in the map's
        // iteration order; an empty map adds no parameters.
        while(iterator.hasNext()){
            String key = (String)iterator.next();
            buffer.append("&" + key + "=" + data.get(key));
        }
        sendRequest(new StringBuilder(String.valueOf(ApiEndpoints.busOrderUrl)).append(buffer.toString()).append(MyApplication.hashPairWithKey(new StringBuilder(String.valueOf(MyApplication.userCenter.userId)).toString(), "getBusOrder")).toString(), TYPE_BUS_ORDER);
    }

    private void sendRequest(String url, int type) {
        new ApiClient().getJson(url, new RequestCallback(this, type));
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
