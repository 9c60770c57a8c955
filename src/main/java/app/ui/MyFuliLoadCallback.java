/*
 * Callback for a welfare list page: it ends the loading and pull-to-refresh states, then either
 * appends the page to the activity's list or replaces the list, and points the adapter at the
 * result.
 */
package app.ui;

import com.cn.selnevan.personalcenter.MyFuli;
import com.cn.selnevan.personalcenter.model.FuliModel;

import java.util.ArrayList;

//MyFuli 页面加载回调
public final class MyFuliLoadCallback implements ListCallback<FuliModel> {

    final MyFuli fuli;
    private final String refreshType;

    public MyFuliLoadCallback(MyFuli fuli, String refreshType) {
        this.fuli = fuli;
        this.refreshType = refreshType;
    }


    @Override
    public final void onResult(int stateCode, String message, ArrayList<FuliModel> successList) {
        fuli.showLoading(false);
        MyFuli.getListView(fuli).onRefreshComplete();
        // 追加
        if (MyFuli.LOAD_MORE_MODE.equals(refreshType)) {
            // An empty or null page while loading more keeps the existing list as it is.
            if (successList != null && !successList.isEmpty()) {
                // The first appended page creates the list when none exists.
                if (MyFuli.getFuliList(fuli) == null) {
                    MyFuli.setFuliList(fuli, new ArrayList<FuliModel>());
                }
                MyFuli.getFuliList(fuli).addAll(successList);
            }
        } else {
            // 刷新
            MyFuli.setFuliList(fuli, successList);
        }

        // The adapter shares the activity's list instance rather than a copy, so later appends
        // show after the next notify; after a refresh with a null result, the adapter holds null.
        MyFuli.getAdapter(fuli).items = MyFuli.getFuliList(fuli);
        MyFuli.getAdapter(fuli).notifyDataSetChanged();
    }
}
