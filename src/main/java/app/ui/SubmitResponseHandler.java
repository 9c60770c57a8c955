/*
 * Parses the rob submit response. message gives the hint text and code, and an optional data
 * string is parsed again for url, title, content and time. On a parsed response the callback gets
 * result 0 with the server code as status, whatever that code is. Invalid text or any exception
 * reports -1, -1 and nulls.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 解析抢线提交结果并回调，失败时回调-1
 */
public final class SubmitResponseHandler implements ApiClient.TextCallback {
    final BusLineApi api;
    private final BusLineApi.SubmitCallback callback;

    public SubmitResponseHandler(BusLineApi api, BusLineApi.SubmitCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(text);
                JSONObject message = jsonObject.getJSONObject("message");
                String hint = StringUtils.getUrl(message, "text");
                int code = StringUtils.getInt(message, "code");
                // data is read as text and parsed a second time; when it is not valid text the
                // four extra fields stay null.
                String dynamic = StringUtils.getUrl(jsonObject, "data");
                String title = null;
                String content = null;
                String linkUrl = null;
                String qrUrl = null;
                if (StringUtils.isValid(dynamic)) {
                    JSONObject dataObject = NBSJSONObjectInstrumentation.init(dynamic);
                    linkUrl = StringUtils.getUrl(dataObject, "url");
                    title = StringUtils.getUrl(dataObject, "title");
                    content = StringUtils.getUrl(dataObject, "content");
                    // qrUrl is filled from the time key.
                    qrUrl = StringUtils.getUrl(dataObject, "time");
                }
                if (callback != null) {
                    // Result 0 only means the response parsed; whether the submission itself
                    // succeeded is in code.
                    callback.onSubmitResult(0, code, hint, title, content, linkUrl, qrUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null)
            callback.onSubmitResult(-1, -1, null, null, null, null, null);
    }

}
