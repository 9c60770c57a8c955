/*
 * Holds only the callback type through which a parsed page of private letters is delivered.
 */
package app.ui;

import com.cn.selnevan.privateletter.PrivateLetterModel;

import java.util.List;

/**
 * 私信列表请求持有者
 * 内含私信列表加载完成后的回调接口
 */
public final class PrivateLetterListHolder {
    public interface ListLoadCallback {
        void onListLoaded(List<PrivateLetterModel> privateMessages);
    }
}
