/*
 * Click handler for a reload control. It passes the view to NBSEventTrace.onClickEvent, then calls
 * reload on the object returned by JDAdBrowser.c and calls JDAdBrowser.a with false.
 */
package app.ui;

import android.view.View;

import com.jd.jdadsdk.JDAdBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ReloadClickListener implements View.OnClickListener {
	final JDAdBrowser browser;
	
	public ReloadClickListener(JDAdBrowser browser) {
		this.browser = browser;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JDAdBrowser.c(browser).reload();
		JDAdBrowser.a(browser, false);
	}
}
