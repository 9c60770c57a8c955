/*
 * Click handler that records the click for tracing, then releases the given AdContainer.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RetryClickListener2 implements View.OnClickListener{
	final AdContainer adView;
	
	RetryClickListener2(AdContainer adView2) {
		adView = adView2;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		adView.release();
	}
}
