/*
 * Generic callback delivering a business code, message and loaded item list.
 */
package app.ui;

import java.util.ArrayList;

/**
 * 列表加载结果通用回调
 */
public interface ListCallback<T> {
    void onResult(int bizCode, String message, ArrayList<T> items);
}
