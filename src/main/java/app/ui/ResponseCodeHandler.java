/*
 * Unwraps a server reply for a wrapped text callback. The response must be a JSON object whose
 * message value is itself JSON text holding a code. A code of "0" counts as success; blank text, a
 * missing message, any other code or a parse exception all become onTextError.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

/**
 * HTTP请求结果处理器
 * 用于在发送删除请求后处理返回结果
 */
final class ResponseCodeHandler implements ApiClient.TextCallback {
    private final ApiClient.TextCallback callback;
    final PrivateLetterListHolder holder;

    ResponseCodeHandler(PrivateLetterListHolder holder, ApiClient.TextCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onText(String responseText) {
        if (StringUtils.isValid(responseText)) {
            try {
                String messageJson = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(responseText), "message");
                if (StringUtils.isValid(messageJson)) {
                    String responseCode = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(messageJson), "code");
                    if ("0".equals(responseCode)) {
                        // 删除成功
                        if (this.callback != null) {
                            // Success is signalled with null text, so the wrapped callback gets no
                            // response body.
                            this.callback.onText(null);
                        }
                    } else {
                        // 删除失败
                        this.onTextError(null, null);
                    }
                    return;
                }
                onTextError(null, null);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        onTextError(null, null);
    }

    @Override
    public final void onTextError(Throwable throwable, String errorMessage) {
        // Error details are passed through, but this class itself only ever calls onTextError with
        // nulls.
        if (this.callback != null) {
            this.callback.onTextError(throwable, errorMessage);
        }
    }
}
