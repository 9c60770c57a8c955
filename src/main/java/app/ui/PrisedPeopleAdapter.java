/*
 * Lists the people in a PostPrisedPeopleBean list, one prisedpeople_item row each, with avatar,
 * nickname, time and a follow button. The bean's praiseCount field carries the follow state.
 * FollowClickListener sends it when toggling, FollowResultCallback rewrites it, and this adapter
 * reads it to pick the button's visibility and drawable.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

public final class PrisedPeopleAdapter extends BaseListAdapter {
	public ArrayList<PostPrisedPeopleBean> people;

	public PrisedPeopleAdapter(Context paramContext) {
		super(paramContext);
	}

	@Override
	public final int getCount() {
		return this.people == null ? 0 : this.people.size();
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prisedpeople_item, null);
		}

		final ImageView avatarView = (ImageView) getCachedView(convertView,
				R.id.userimageview);
		final TextView authorNameView = (TextView) getCachedView(convertView,
				R.id.username_tv);
		final TextView timeView = (TextView) getCachedView(convertView,
				R.id.userdesc_tv);
		final ImageView focusView = (ImageView) getCachedView(convertView,
				R.id.attent_imageview);

		PostPrisedPeopleBean bean = ((PostPrisedPeopleBean) this.people
				.get(position));
		// An invalid avatar URL shows icon_gongjiao directly; a failed load of a valid one gets
		// the same icon from PrisedAvatarLoadListener.
		if (StringUtils.isValid(bean.avatarUrl)) {
			imageLoader.displayImage(bean.avatarUrl, avatarView, imageOptions,
                new PrisedAvatarLoadListener(this));
		} else {
			avatarView.setImageBitmap(NBSBitmapFactoryInstrumentation
					.decodeResource(this.resources, R.drawable.icon_gongjiao));
		}

		timeView.setText(bean.createTime);

		authorNameView.setText(bean.nickname);

		// 用户自己不需要增加关注按钮
		focusView
				.setVisibility((bean.praiseCount == 2)
						|| (StringUtils.isEqual(bean.userId,
								MyApplication.userCenter.userId)) ? View.GONE
						: View.VISIBLE);
		// A praiseCount of 0 shows the follow icon; any other value shows the cancel icon.
		focusView
				.setBackgroundResource(bean.praiseCount == 0 ? R.drawable.icon_circle_focus
						: R.drawable.icon_circle_cancelfocus);

		// Set children listeners
		convertView.setOnClickListener(new PrisedUserClickListener(this, bean));
		focusView.setOnClickListener(new FollowClickListener(this, focusView, bean));
		return convertView;
	}
}
