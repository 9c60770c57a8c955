package app.ui;

import android.widget.ListView;

import com.cn.selnevan.privateletter.fragment.MyPrivateMsgFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 我的私信列表的下拉刷新监听器实现类
 */
public final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyPrivateMsgFragment fragment;

    public PullRefreshListener(MyPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.getCurrentMode().toString();
        // Each pull reloads through the fragment, whatever the current pull mode.
        MyPrivateMsgFragment.refreshMessages(this.fragment);
    }
}
