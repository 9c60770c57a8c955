/*
 * Applies a loaded page of private letters to the fragment. It stops the loading and
 * pull-to-refresh indicators, then appends to or replaces the fragment's message list according to
 * the refresh mode. Finally it points the adapter at that list and toggles the empty view.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.cn.selnevan.privateletter.fragment.MyPrivateMsgFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表加载回调接口实现类
 * 用于处理私信列表加载完成后的回调
 */
public final class PrivateLetterListLoadCallback implements PrivateLetterListHolder.ListLoadCallback {
    final MyPrivateMsgFragment fragment;
    private final String loadKey;

    public PrivateLetterListLoadCallback(MyPrivateMsgFragment fragment) {
        this.fragment = fragment;
        // The mode is captured when the callback is built. A reply is therefore applied by the
        // mode of its own request, even if refreshMode changes before the reply arrives.
        this.loadKey = fragment.refreshMode;
    }

    @Override
    public final void onListLoaded(List<PrivateLetterModel> privateLetterList) {
        this.fragment.showLoading(false);
        MyPrivateMsgFragment.getRefreshListView(this.fragment).onRefreshComplete();
        this.fragment.canLoad = true;

        // A null or empty page leaves messages untouched. For example, 20 rows plus a load-more
        // page of 10 gives 30, while a refresh page of 10 replaces them with those 10.
        if (privateLetterList != null && !privateLetterList.isEmpty()) {
            if (MyPrivateMsgFragment.MODE_LOAD_MORE.equals(this.loadKey)) {
                // 加载更多
                if (this.fragment.messages == null) {
                    this.fragment.messages = new ArrayList<PrivateLetterModel>();
                }
                this.fragment.messages.addAll(privateLetterList);
            } else {
                // 刷新或初始加载
                this.fragment.messages = privateLetterList;
            }
        }

        // 更新适配器数据并刷新UI
        MyPrivateMsgFragment.getAdapter(this.fragment).privateLetters = this.fragment.messages;
        MyPrivateMsgFragment.getAdapter(this.fragment).notifyDataSetChanged();

        // 控制空视图的显示
        if (this.fragment.messages != null && !this.fragment.messages.isEmpty()) {
            MyPrivateMsgFragment.getEmptyView(this.fragment).setVisibility(View.GONE);
        } else {
            MyPrivateMsgFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
