/*
 * Click handler for a forward control. It passes the view to NBSEventTrace.onClickEvent, then
 * calls goForward on the object returned by JDAdBrowser.c and calls JDAdBrowser.a with false.
 */
package app.ui;

import android.view.View;

import com.jd.jdadsdk.JDAdBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ForwardClickListener implements View.OnClickListener {
	final JDAdBrowser browser;
	
	public ForwardClickListener(JDAdBrowser browser) {
		this.browser = browser;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JDAdBrowser.c(browser).goForward();
		JDAdBrowser.a(browser, false);
	}
}
