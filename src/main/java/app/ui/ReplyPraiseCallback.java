/*
 * Applies the outcome of a reply digg or un-digg request. On success it shows a toast, swaps the
 * praise icon, updates the reply's praiseState and praiseCount, and refreshes the count label. On
 * failure it only shows an error toast through ReplyListAdapter2.showToast.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;

final class ReplyPraiseCallback implements BusApiClient.TaggedCallback {
    final ReplyListAdapter2 owner;
    private final ImageView praiseIcon;
    private final DynamicReplyBean reply;
    private final TextView praiseCount;

    ReplyPraiseCallback(final ReplyListAdapter2 adapter, final ImageView praiseIcon, final DynamicReplyBean reply, final TextView praiseCount) {
        this.owner = adapter;
        this.praiseIcon = praiseIcon;
        this.reply = reply;
        this.praiseCount = praiseCount;
    }

    @Override
    public final void onResult(int result, String message, int action) {
        if (result == 0) {
            ReplyListAdapter2.showToast(this.owner, this.owner.getString2(action == 0 ?  R.string.prised_ok :  R.string.prised_cancel_ok));
            this.praiseIcon.setBackgroundResource(action == 0 ?  R.drawable.icon_circle_hasprised :  R.drawable.icon_circle_prised);
            // Action 0 marks the reply as praised (state 1) and adds one; any other action marks
            // it as unpraised (state 0) and subtracts one. For example, a count of 4 becomes 5 or
            // 3.
            result = this.reply.praiseCount;
            if (action == 0) {
                this.reply.praiseState = 1;
                result++;
            } else {
                this.reply.praiseState = 0;
                result--;
                // The count is clamped at zero, so an un-praise at 0 stores 0 rather than -1.
                if (result < 0) {
                    result = 0;
                }
            }
            this.reply.praiseCount = result;
            this.praiseCount.setText(new StringBuilder(String.valueOf(this.reply.praiseCount)).toString());
            return;
        }
        // On failure the server message is shown, unless StringUtils.isValid rejects it; then
        // operate_fail is shown.
        ReplyListAdapter2.showToast(this.owner,  !StringUtils.isValid(message) ? this.owner.getString2(R.string.operate_fail) : message);
    }
}
