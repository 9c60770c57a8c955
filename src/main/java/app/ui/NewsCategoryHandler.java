/*
 * Handler for the news category fragment: message what 11 reloads news in refresh mode; other
 * codes do nothing here.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;

/**
 * 资讯分类消息处理，消息11时刷新
 */
public final class NewsCategoryHandler extends Handler {

    final NewsCategoryFragmentNew fragment;

    public NewsCategoryHandler(NewsCategoryFragmentNew fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 11:
                NewsCategoryFragmentNew.loadNews(fragment, NewsCategoryFragmentNew.REFRESH_MODE);
                break;
        }
        // The base call runs for every message, including 11, after the switch.
        super.handleMessage(message);
    }
}
