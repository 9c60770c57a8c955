/*
 * Requests the signed-in user's score and gold balance, with MoneyCallback handling the reply.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import com.cn.selnevan.application.MyApplication;

public final class MoneyFetcher {
    public static void fetch(Context context, Handler handler, BalanceApi.BalanceCallback callback) {
        // Without ScreenUtils.verboseEnabled no request is made. The handler still receives -201
        // so a waiting screen can carry on, but the callback is not called.
        if (!ScreenUtils.verboseEnabled) {
            if (handler != null) {
                handler.sendEmptyMessage(-201);
            }
            return;
        }
        ApiClient httpClient2 = new ApiClient(context);
        StringBuilder builder = new StringBuilder();
        String myMoneyUrl = ApiEndpoints.myMoneyUrl;
        builder = builder.append(myMoneyUrl);


        String param = MyApplication.getUserParam("mid");
        builder.append(param);

        // The URL is myMoneyUrl, then the mid user parameter, then the hashPairWithKey result for
        // the user id and "getMyMoney".
        String threeNums = MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "getMyMoney");
        builder.append(threeNums);

        myMoneyUrl = builder.toString();
        MoneyCallback moneyCallback = new MoneyCallback(callback, handler);
        httpClient2.getWithUserAgent(myMoneyUrl, null, moneyCallback);
    }
}
