/*
 * Fills the header and home tab of the personal page from a UserCenter reply. It sets the name and
 * title, the info line and its drawable, the avatar, the description, the index adapter's user and
 * the attention label.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public final class UserCenterCallback implements ApiClient.ObjectCallback {
    final personal_main_activity activity;

    public UserCenterCallback(personal_main_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errcode, String msg, BusBaseBean data) {
        // The spinner stops first. Loading is cleared and the home tab is marked loaded after the
        // branch, so a null reply still ends the refresh and lets tab 0 refresh later.
        personal_main_activity.getListView(activity).onRefreshComplete();
        if (data != null) {
            // data is cast without a type check, so a reply of any other type would throw here.
            UserCenter userCenter = (UserCenter) data;
            personal_main_activity.setImageUrl(activity, userCenter.email);
            personal_main_activity.getUserName(activity).setText(userCenter.nickname);
            personal_main_activity.getTitleText(activity).setText(userCenter.nickname);
            // The info line is userCenter.avatarUrl when it is valid and contains no "-",
            // otherwise "0", followed by the ageold string. For example, a value containing "-"
            // shows "0" plus that suffix.
            personal_main_activity.getUserInfo(activity).setText(new StringBuilder(String.valueOf(StringUtils.isValid(userCenter.avatarUrl) && !userCenter.avatarUrl.contains("-") ? userCenter.avatarUrl : "0")).append(activity.getString(R.string.ageold)).toString());
            if (StringUtils.isValid(userCenter.address)) {
                // A valid address is loaded by the image loader with the activity's display
                // options. Otherwise the bundled default drawable is decoded and set directly.
                activity.imageLoader.displayImage(userCenter.address, personal_main_activity.getUserImage(activity), activity.displayOptions);
            } else {
                personal_main_activity.getUserImage(activity).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.img_deauiltuser_avatar));
            }
            // age equal to 1 picks icon_man; any other value picks icon_woman.
            AppUtils.setCompoundDrawable(activity, 0, personal_main_activity.getUserInfo(activity), 1 == userCenter.age ? R.drawable.icon_man : R.drawable.icon_woman);
            personal_main_activity.getUserDesc(activity).setText(userCenter.school);
            personal_main_activity.getIndexAdapter(activity).user = userCenter;
            personal_main_activity.getIndexAdapter(activity).notifyDataSetChanged();
            // type 0 shows unfocus in black_2 and any other value shows re_focus in red. This is
            // the opposite pairing to AttentionCallback, where type 0 gives re_focus in red.
            personal_main_activity.getAttentionText(activity).setText(userCenter.type == 0 ? R.string.unfocus : R.string.re_focus);
            personal_main_activity.getAttentionText(activity).setTextColor(activity.getColorById(userCenter.type == 0 ? R.color.black_2 : R.color.red));
        }
        activity.setLoading(false);
        personal_main_activity.markHomeLoaded(activity);
    }
}
