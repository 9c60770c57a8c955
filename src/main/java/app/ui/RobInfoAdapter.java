/*
 * List adapter for rob responders, where each row shows a LineRobInfo's avatar, name with sex
 * icon, age, signature and time. A click opens that person's personal center. robInfos is assigned
 * from outside, and a null list shows zero rows.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.ArrayList;

/**
 * 乘客抢线乘客响应状态列表视图适配器
 *
 */
public final class RobInfoAdapter extends BaseListAdapter {
    public ArrayList<LineRobInfo> robInfos;

    public RobInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return robInfos == null ? 0 : robInfos.size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        // A row is inflated only when no recycled view is given; getCachedView then looks up the
        // child views on either kind.
        if (view == null) {/* 加载布局 */
            view = inflater.inflate(R.layout.linenaming_item, null);
        }

        ImageView avatarImage = (ImageView) getCachedView(view, R.id.user_imagview);
        TextView nameText = (TextView) getCachedView(view, R.id.username_tv);
        TextView birthText = (TextView) getCachedView(view, R.id.age_tv);
        TextView signText = (TextView) getCachedView(view, R.id.sign_tv);
        TextView timeText = (TextView) getCachedView(view, R.id.namingtime_tv);

        LineRobInfo robInfo = robInfos.get(position);
        imageLoader.displayImage(robInfo.avatar, avatarImage, imageOptions);
        nameText.setText(robInfo.name);
        AppUtils.setCompoundDrawable(context, 0, nameText,
                1 == robInfo.sex ? R.drawable.icon_male : R.drawable.icon_female);
        // Age shows only for a valid birth, as the getAge result followed by the ageold text.
        // Otherwise the field is set to "" so a recycled row does not keep the previous age.
        birthText.setText(StringUtils.isValid(robInfo.birth) ? ((new StringBuilder()
                .append(AppUtils.getAge(robInfo.birth, null))).toString() + getString2(R.string.ageold)) : "");
        signText.setText(robInfo.signature);
        timeText.setText(robInfo.time);
        // A new listener is set on every bind so a reused row always opens its current item.
        view.setOnClickListener(new RobInfoClickListener(this, robInfo));
        return view;
    }
}
