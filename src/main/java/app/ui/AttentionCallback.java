/*
 * Receives the result of a follow or unfollow request on the personal page, then shows a toast and
 * updates the attention label's text and colour.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.personal_main_activity;

public final class AttentionCallback implements BusApiClient.AttentionCallback {
    final personal_main_activity activity;

    public AttentionCallback(personal_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errcode, String msg, int type) {
        // Results that arrive after the activity has started finishing are dropped, so no toast or
        // view update reaches a closing screen.
        if (activity.isFinishing())
            return;
        if (errcode == 0) {
            // success
            activity.showToast(activity.getString(type == 0 ? R.string.has_attention : R.string.has_cancel_attention));
            // type 0 picks the first resource of each pair and any other value picks the second.
            // Text and colour are set together so they stay matched.
            personal_main_activity.getAttentionText(activity).setText(type == 0 ? R.string.re_focus : R.string.unfocus);
            personal_main_activity.getAttentionText(activity).setTextColor(activity.getColorById(type == 0 ? R.color.red : R.color.black_2));
        } else {
            // When msg is not valid the generic operate_fail string is shown instead.
            String errstr = !StringUtils.isValid(msg) ? activity.getString(R.string.operate_fail) : msg;
            activity.showToast(errstr);
        }
    }
}
