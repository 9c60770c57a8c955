/*
 * Click handler for the profile row's fans view: when the adapter has a user, it opens
 * PostPrisedListActivity with the fans title resource id and that user's phone as user_id.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FansClickListener implements View.OnClickListener {
	final UserInfoAdapter adapter;

	FansClickListener(UserInfoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Checked at click time, not when the listener was built, so a click before a user is
		// loaded is ignored.
		if (adapter.user != null) {
			adapter.context
					.startActivity(new Intent(adapter.context,
							PostPrisedListActivity.class).putExtra("title", R.string.fans).putExtra(
							"user_id", new StringBuilder()
									.append(adapter.user.phone).toString()));
		}
	}
}
