/*
 * Back button handler for ShopsListActivity: it records the click through NBSEventTrace, then acts
 * like the system back key.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.shops.ShopsListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ShopsBackClickListener implements View.OnClickListener
{	
	final ShopsListActivity activity;
	
	public ShopsBackClickListener(ShopsListActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		NBSEventTrace.onClickEvent(v);
		activity.onBackPressed();
	}
}
