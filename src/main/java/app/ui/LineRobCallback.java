package app.ui;

import android.view.View;

import com.cn.selnevan.base.PageKeys;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.personalcenter.userinfo.MyRobLinesActivity;

import java.util.ArrayList;

/**
 * A page of the user's lines: a load-more page is appended, any other replaces the list; the
 * empty hint shows when there is none.
 */
public final class LineRobCallback implements ApiClient.LineListCallback {
    final MyRobLinesActivity activity;
    private final String refreshDirect;

    public LineRobCallback(MyRobLinesActivity activity, String refreshDirect) {
        this.activity = activity;
        this.refreshDirect = refreshDirect;
    }

    @Override
    public final void onLoaded(ArrayList<LineRobInfo> lines) {
        activity.showLoading(false);
        MyRobLinesActivity.getListView(activity).onRefreshComplete();
        MyRobLinesActivity.enableRequest(activity);
        if (lines != null) {
            if (PageKeys.LOAD_MORE.equals(refreshDirect) && MyRobLinesActivity.getDataList(activity) != null) {
                MyRobLinesActivity.getDataList(activity).addAll(lines);
            } else {
                MyRobLinesActivity.setDataList(activity, lines);
            }
        }
        ArrayList<LineRobInfo> list = MyRobLinesActivity.getDataList(activity);
        MyRobLinesActivity.getAdapter(activity).lines = list;
        MyRobLinesActivity.getAdapter(activity).notifyDataSetChanged();
        MyRobLinesActivity.getEmptyView(activity).setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
