package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.model.PhysicalgoodsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads page 1; pull up loads the next page while more may follow.
 */
public final class PhysicalGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PhysicalgoodsFragment fragment;

    public PhysicalGoodsRefreshListener(PhysicalgoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String mode = refreshView.getCurrentMode().toString();
        if (PullToRefreshBase.Mode.PULL_FROM_END.toString().equals(mode) && !PhysicalgoodsFragment.isHasMore(fragment)) {
            refreshView.onRefreshComplete();
            return;
        }
        PhysicalgoodsFragment.loadPage(fragment, mode);
    }
}
