/*
 * Pull-to-refresh listener for the welfare list: it stamps the last-updated label with the current
 * date and time, then asks MyFuli for a page using the pull mode's name.
 */
package app.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.cn.selnevan.personalcenter.MyFuli;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

//拉动刷新回调接口
public final class MyFuliRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyFuli fuli;

    public MyFuliRefreshListener(MyFuli fuli) {
        this.fuli = fuli;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> v) {

        // The abbreviated date-and-time format is formatted in the activity's locale.
        String label = DateUtils.formatDateTime(fuli,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        v.getLoadingLayoutProxy().setLastUpdatedLabel(
                "最后更新:" + label);

        // The mode's toString is passed on as the refresh type.
        MyFuli.requestPage(fuli, v.getCurrentMode().toString());
    }
}
