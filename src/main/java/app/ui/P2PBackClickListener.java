/*
 * Logs the click with NBSEventTrace, then calls P2PPrivateLetter's onBackPressed, so this button
 * acts like the system back key.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.privateletter.P2PPrivateLetter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class P2PBackClickListener implements View.OnClickListener {

	final P2PPrivateLetter activity;

	public P2PBackClickListener(P2PPrivateLetter p2PPrivateLetter) {
		this.activity = p2PPrivateLetter;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.onBackPressed();
	}
}
