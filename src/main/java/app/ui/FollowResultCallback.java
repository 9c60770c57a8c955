/*
 * Applies the result of a follow toggle to one PrisedPeopleAdapter row: it toasts the outcome and,
 * on success, rewrites the bean's praiseCount and the button's drawable to match.
 */
package app.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;

final class FollowResultCallback implements
		BusApiClient.AttentionCallback {
	final PrisedPeopleAdapter adapter;
	private final PostPrisedPeopleBean bean;
	private final ImageView avatarView;

	FollowResultCallback(PrisedPeopleAdapter paramPrisedPeopleAdapter,
			PostPrisedPeopleBean paramPostPrisedPeopleBean,
			ImageView paramImageView) {
		this.adapter = paramPrisedPeopleAdapter;
		this.bean = paramPostPrisedPeopleBean;
		this.avatarView = paramImageView;
	}

	@Override
	public final void onResult(int paramInt1, String paramString,
			int paramInt2) {
		// Nothing is shown once the context is null or its Activity is finishing; the context must
		// be an Activity for this cast.
		if ((this.adapter.context != null)
				&& (!((Activity) this.adapter.context).isFinishing())) {
			// Code 0 is success, and the third value then picks the message and new state: 0 means
			// now following, so praiseCount becomes 1 and the cancel icon shows. Any other value
			// sets praiseCount to 0 and shows the follow icon. Gravity 17 centres the toast.
			if (paramInt1 == 0) {
				Toast localToast = Toast.makeText(
                        this.adapter.context,
						this.adapter
								.getString2(paramInt2 == 0 ? R.string.has_attention
										: R.string.has_cancel_attention), 0);
				localToast.setGravity(17, 0, 0);
				localToast.show();

				this.bean.praiseCount = (paramInt2 == 0 ? 1 : 0);
				this.avatarView.setBackgroundResource(bean.praiseCount == 0 ? R.drawable.icon_circle_focus
						: R.drawable.icon_circle_cancelfocus);
			} else {
                Toast localToast = Toast.makeText(
                        this.adapter.context,
						!StringUtils.isValid(paramString) ?
                                this.adapter
                                        .getString2(R.string.operate_fail) : paramString,
                        0);
				localToast.setGravity(17, 0, 0);
				localToast.show();
			}
		}
	}
}
