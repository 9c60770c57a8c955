/*
 * List adapter that shows one invited friend per row from the public users list. Each bind reuses
 * or inflates a row, looks up its views through getCachedView, fills avatar, nickname, a
 * sex-and-age label and a description, and attaches a listener that opens that friend's personal
 * center.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public final class InviteFriendAdapter extends BaseListAdapter {

	/**
	 * Assigned from outside; null counts as zero rows, and notifyDataSetChanged is needed after
	 * replacing it for the list to redraw.
	 */
	public ArrayList<UserCenter> users;
	public InviteFriendAdapter(Context context) {
		super(context);
	}

	@Override
	public final int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myinvotefriend_item, null);
		}

		ImageView imageView = (ImageView) getCachedView(convertView, R.id.userimageview);
		TextView username_tv_ = (TextView) getCachedView(convertView, R.id.username_tv);
		TextView sexage_tv = (TextView) getCachedView(convertView, R.id.sexage_tv);
		TextView userdesc_tv = (TextView) getCachedView(convertView, R.id.userdesc_tv);

		UserCenter user=users.get(position);
		
		
		imageLoader.displayImage(user.address, imageView,
				imageOptions);
		username_tv_.setText(user.nickname);
		// A value of 1 in user.age picks the male icon and blue text; any other value, including
		// 0, picks the female icon and red-orange text.
		AppUtils.setCompoundDrawable(context, 0,
				sexage_tv, 1 == user.age ? R.drawable.icon_male
						: R.drawable.icon_female);
		sexage_tv.setTextColor(1 == user.age ? Color.rgb(65, 153, 237)
				: Color.rgb(224, 101, 86));
		// The number comes from AppUtils.getAge given user.avatarUrl with "0" as its second
		// argument, followed directly by the ageold string.
		sexage_tv.setText(new StringBuilder()
				.append(AppUtils.getAge(user.avatarUrl, "0"))
				.append(getString2(R.string.ageold)).toString());
		userdesc_tv.setText(user.school);
		// A new listener per bind ties the row to this position's user, so a recycled row never
		// opens the user it showed before.
		convertView.setOnClickListener(new InviteFriendClickListener(this, user));

		return convertView;
	}
}
