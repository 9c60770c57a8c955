package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Attached to each row's delete area shown in deleteMode.
 */
final class ShopDeleteClickListener implements View.OnClickListener
{
	final ShopListAdapter adapter;

	ShopDeleteClickListener(ShopListAdapter adapter)
	{
		this.adapter = adapter;
	}

	// Only records the click event; nothing is deleted here.
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
