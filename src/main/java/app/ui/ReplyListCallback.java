package app.ui;

import com.cn.selnevan.fragment.model.StreetReplyBean;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

import java.util.ArrayList;

public final class ReplyListCallback implements ListCallback<StreetReplyBean> {
    public ReplyListCallback(StreetsViewsDetailActivity activity, String loadType, boolean scrollToTop) {
        this.activity = activity;
        this.loadType = loadType;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, ArrayList<StreetReplyBean> data) {
        activity.getReplyListView().onRefreshComplete();
        if (StreetsViewsDetailActivity.loadMoreKey.equals(loadType)) {
            if (data != null && !data.isEmpty()) {
                if (activity.getReplies() == null) {
                    activity.setReplies(new ArrayList<StreetReplyBean>());
                }
                activity.getReplies().addAll(data);
            }
        } else {
            activity.setReplies(data);
        }
        activity.getReplyAdapter().items = activity.getReplies();
        activity.getReplyAdapter().notifyDataSetChanged();
        if (scrollToTop) {
            activity.getReplyListView().getRefreshableView().setSelection(0);
        }
    }

    final StreetsViewsDetailActivity activity;
    private final String loadType;
    private final boolean scrollToTop;
}
