/*
 * Click handler for the follow button in a PrisedPeopleAdapter row. When
 * ScreenUtils.verboseEnabled is false it opens the login screen for result 1000. Otherwise it asks
 * BusApiClient to toggle the follow state of the row's user, passing the user id as a string and
 * the bean's current praiseCount as the state. FollowResultCallback then updates the same bean and
 * button.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FollowClickListener implements View.OnClickListener {
	final PrisedPeopleAdapter adapter;
	private final ImageView avatarView;
	private final PostPrisedPeopleBean bean;

	FollowClickListener(PrisedPeopleAdapter paramPrisedPeopleAdapter,
			ImageView paramImageView, PostPrisedPeopleBean paramPostPrisedPeopleBean) {
		this.adapter = paramPrisedPeopleAdapter;
		this.avatarView = paramImageView;
		this.bean = paramPostPrisedPeopleBean;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (!ScreenUtils.verboseEnabled) {
			MyApplication.startLoginForResult(this.adapter.context,
					1000);
		} else {
            BusApiClient.SingletonHolder.getInstance().toggleAttention(
                    adapter.context,
                    new StringBuilder(String.valueOf(bean.userId)).toString(),
                    bean.praiseCount,
                    new FollowResultCallback(adapter, bean, avatarView));
        }
	}
}
