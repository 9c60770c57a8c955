package app.ui;

import com.cn.selnevan.fragment.model.StreetReplyBean;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

import java.util.ArrayList;

/**
 * Merges a page of replies into the detail activity's reply list. The refresh indicator always
 * stops first. A loadMoreKey load appends non-empty data, creating the list if needed; any other
 * load type replaces the list with the data, even when it is null or empty. The adapter is then
 * pointed at the list and notified, and the list optionally jumps to its first row.
 */
public final class ReplyListCallback implements ListCallback<StreetReplyBean> {
    public ReplyListCallback(StreetsViewsDetailActivity activity, String loadType, boolean scrollToTop) {
        this.activity = activity;
        this.loadType = loadType;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, ArrayList<StreetReplyBean> data) {
        StreetsViewsDetailActivity.getReplyListView(activity).onRefreshComplete();
        if (StreetsViewsDetailActivity.loadMoreKey.equals(loadType)) {
            // For example, a load-more that returns an empty page keeps the current replies, while
            // a refresh that returns an empty page clears them.
            if (data != null && !data.isEmpty()) {
                if (StreetsViewsDetailActivity.getReplies(activity) == null) {
                    StreetsViewsDetailActivity.setReplies(activity, new ArrayList<StreetReplyBean>());
                }
                StreetsViewsDetailActivity.getReplies(activity).addAll(data);
            }
        } else {
            StreetsViewsDetailActivity.setReplies(activity, data);
        }
        StreetsViewsDetailActivity.getReplyAdapter(activity).items = StreetsViewsDetailActivity.getReplies(activity);
        StreetsViewsDetailActivity.getReplyAdapter(activity).notifyDataSetChanged();
        // Runs after notifyDataSetChanged, so the jump to row 0 applies to the new data.
        if (scrollToTop) {
            StreetsViewsDetailActivity.getReplyListView(activity).getRefreshableView().setSelection(0);
        }
    }

    final StreetsViewsDetailActivity activity;
    private final String loadType;
    /**
     * Chosen by the caller; CommentSendCallback's reload after a send passes true through
     * loadReplies.
     */
    private final boolean scrollToTop;
}
