/*
 * Parses the balance response for MoneyFetcher. The "data" entry is read as a string and parsed
 * again. Its score goes into MyApplication.counter and its gold into MyApplication.zoomFactor.
 */
package app.ui;

import android.os.Handler;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class MoneyCallback implements ApiClient.TextCallback {
    MoneyCallback(BalanceApi.BalanceCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                String dataJson = StringUtils.getUrl(jsonObject, "data");
                if (StringUtils.isValid(dataJson)) {
                    JSONObject moneyJson = NBSJSONObjectInstrumentation.init(dataJson);
                    MyApplication.counter = StringUtils.getInt(moneyJson, "score");
                    MyApplication.zoomFactor = StringUtils.getDouble(moneyJson, "gold");
                    // On success the handler gets message -201 and the callback gets code 0;
                    // either one may be null and is then skipped.
                    if (this.handler != null) {
                        this.handler.sendEmptyMessage(-201);
                    }
                    if (this.callback != null) {
                        this.callback.onResult(0, null);
                    }
                    // Returning here keeps a success from falling through to the error report
                    // below.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Invalid text, an empty data entry or any parse exception ends here. The callback gets -1
        // with a null message, and the handler is not notified.
        onTextError(null, null);
    }

    public final void onTextError(Throwable error, String message) {
        if (this.callback != null) {
            this.callback.onResult(-1, message);
        }
    }

    private final BalanceApi.BalanceCallback callback;
    private final Handler handler;
}
