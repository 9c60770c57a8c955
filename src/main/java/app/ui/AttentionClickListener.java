/*
 * Click handler for the profile row's attention view: when the adapter has a user, it opens
 * PostPrisedListActivity with the my_focus title and that user's phone as the user_id extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AttentionClickListener implements View.OnClickListener {
	final UserInfoAdapter adapter;

	AttentionClickListener(UserInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The user is read from the adapter at click time, so whichever user is set then is used;
		// with no user the click does nothing.
		if (adapter.user != null) {
			// The title extra carries the string resource id as an int, not the resolved text.
			adapter.context
					.startActivity(new Intent(adapter.context,
							PostPrisedListActivity.class)
							.putExtra("title", R.string.my_focus).putExtra(
									"user_id", new StringBuilder()
											.append(adapter.user.phone).toString()));
		}
	}
}
