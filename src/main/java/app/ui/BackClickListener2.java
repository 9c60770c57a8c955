package app.ui;

import android.view.View;

import com.jd.jdadsdk.JDAdBrowser;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler for a back control. It passes the view to NBSEventTrace.onClickEvent, then calls
 * goBack on the object returned by JDAdBrowser.c and calls JDAdBrowser.a with false.
 */
public final class BackClickListener2 implements View.OnClickListener {
	final JDAdBrowser browser;

	public BackClickListener2(JDAdBrowser browser) {
		super();
		this.browser = browser;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JDAdBrowser.c(browser).goBack();
		JDAdBrowser.a(browser, false);
	}
}
