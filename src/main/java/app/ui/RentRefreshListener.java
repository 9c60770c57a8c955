package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.userinfo.fragment.MyRentFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulls on "my rentals": a pull loads with its mode (first page or next page) once the last
 * load has finished; otherwise the indicator just closes.
 */
public final class RentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRentFragment fragment;

    public RentRefreshListener(MyRentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyRentFragment.isLoadFinished(fragment)) {
            MyRentFragment.requestPage(fragment, refreshView.getCurrentMode().toString());
        } else {
            MyRentFragment.getListView(fragment).onRefreshComplete();
        }
    }
}
