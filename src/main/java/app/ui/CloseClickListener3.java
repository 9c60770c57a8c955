/*
 * Click handler that passes the view to NBSEventTrace.onClickEvent and then calls finish on the
 * JDAdBrowser it holds.
 */
package app.ui;

import android.view.View;

import com.jd.jdadsdk.JDAdBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class CloseClickListener3 implements View.OnClickListener {
	final JDAdBrowser browser;
	
	public CloseClickListener3(JDAdBrowser browser) {
		super();
		this.browser = browser;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		browser.finish();
	}
}
