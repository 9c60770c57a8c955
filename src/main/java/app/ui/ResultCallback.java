/*
 * Generic callback delivering a business code, message and one result value.
 */
package app.ui;

/**
 * 单项加载结果通用回调
 */
public interface ResultCallback<T> {
    void onResult(int bizCode, String message, T data);
}
