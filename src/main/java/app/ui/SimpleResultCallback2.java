/*
 * Reports only whether the request came back. Any text, even empty, gives code 0, and onTextError
 * gives -1, both with no message and no result.
 */
package app.ui;

/**
 * 简单结果回调，不解析数据。
 *
 * - 总是成功回调 (0)
 * - 异常时回调失败 (-1)
 */
final class SimpleResultCallback2 implements ApiClient.TextCallback {

    final RobApi manager;
    private final ResultCallback callback;

    SimpleResultCallback2(RobApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onText(String t) {
        if (callback != null) {
            callback.onResult(0, null, null);
        }
    }

    @Override
    public final void onTextError(Throwable t, String strMsg) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
