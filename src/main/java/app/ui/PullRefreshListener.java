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
        // The pull mode decides whether the fragment reloads the first page or asks for the next one.
        this.fragment.refreshMode = refreshView.getCurrentMode().toString();
        MyPrivateMsgFragment.refreshMessages(this.fragment);
    }
}
