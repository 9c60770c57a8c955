/*
 * Applies the result of a praise or un-praise request to one circle post. On success it shows a
 * toast, swaps the praise icon, updates the post's status and count fields, and refreshes the
 * count label. On failure it only shows an error toast.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;

final class PraiseCallback implements BusApiClient.TaggedCallback {
    final CircleDynamicAdapter owner;
    private final ImageView praiseIcon;
    private final CircleDynamicBean dynamic;
    private final TextView praiseCount;

    PraiseCallback(final CircleDynamicAdapter owner, final ImageView praiseIcon, final CircleDynamicBean dynamic, final TextView praiseCount) {
        this.owner = owner;
        this.praiseIcon = praiseIcon;
        this.dynamic = dynamic;
        this.praiseCount = praiseCount;
    }

    @Override
    public final void onResult(int result, String message, int action) {
        if (result == 0) {
            CircleDynamicAdapter.showToast(this.owner, this.owner.getString2(action == 0 ? R.string.prised_ok : R.string.prised_cancel_ok));
            this.praiseIcon.setBackgroundResource(action == 0 ?  R.drawable.icon_circle_hasprised :  R.drawable.icon_circle_prised);
            // The displayed count is kept in dynamic.type. Action 0 marks the post as praised
            // (status 1) and adds one; any other action marks it as unpraised (status 0) and
            // subtracts one.
            result = this.dynamic.type;
            if (action == 0) {
                this.dynamic.status = 1;
                result++;
            } else {
                this.dynamic.status = 0;
                result--;
                // The count never drops below zero; for example, type 0 followed by an un-praise
                // gives -1, which is stored as 0.
                if (result < 0) {
                    result = 0;
                }
            }
            this.dynamic.type = result;
            this.praiseCount.setText(new StringBuilder(String.valueOf(this.dynamic.type)).toString());
            return;
        }
        // On failure the server message is shown, unless StringUtils.isValid rejects it; then
        // operate_fail is shown.
        CircleDynamicAdapter.showToast(this.owner,  !StringUtils.isValid(message) ? this.owner.getString2(R.string.operate_fail) : message);
    }
}
