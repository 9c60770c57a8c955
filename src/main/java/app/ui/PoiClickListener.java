/*
 * Tapping a POI row posts message 6 with the PoiItem to the dialog's handler, when one is set, and
 * always cancels the dialog afterwards.
 */
package app.ui;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PoiClickListener implements View.OnClickListener {
	final SearchResultDialog.SearchResultAdapter adapter;
    private final PoiItem poi;

    PoiClickListener(SearchResultDialog.SearchResultAdapter adapter, PoiItem poi) {
        this.adapter = adapter;
        this.poi = poi;
    }

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (adapter.dialog.handler != null) {
            adapter.dialog.handler.obtainMessage(6, poi).sendToTarget();
		}
        adapter.dialog.cancel();
	}
}
