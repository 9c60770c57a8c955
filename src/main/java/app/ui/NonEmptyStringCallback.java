/*
 * Passes the response text on only when StringUtils.isValid accepts it; invalid text produces no
 * callback at all.
 */
package app.ui;

/**
 * 请求成功且结果有效时回调结果，失败返回null
 */
public final class NonEmptyStringCallback implements ApiClient.TextCallback {
    final BusLineApi api;
    private final BusLineApi.StringCallback callback;

    public NonEmptyStringCallback(BusLineApi api, BusLineApi.StringCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public final void onText(String text) {
        if (callback != null && StringUtils.isValid(text)) {
            callback.onStringLoaded(text);
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String text) {
        // Request errors are the only path that reports null.
        if (callback != null)
            callback.onStringLoaded(null);
    }

}
