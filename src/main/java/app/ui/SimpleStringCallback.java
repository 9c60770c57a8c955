/*
 * Forwards the response text to StringCallback without checking it, so empty or invalid text is
 * passed on too; request errors report null.
 */
package app.ui;

/**
 * 请求结果回调，成功回调结果，失败返回null
 */
public final class SimpleStringCallback implements ApiClient.TextCallback {
    final BusLineApi api;
    private final  BusLineApi.StringCallback callback;

    public SimpleStringCallback(BusLineApi api, BusLineApi.StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String text) {
        if (callback != null) {
            callback.onStringLoaded(text);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null)
            callback.onStringLoaded(null);
    }

}
