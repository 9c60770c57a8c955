/*
 * Click handler for one row of PlateListAdapter that reports that row's plate to the adapter's
 * listener with code 0 and a null msg. Nothing happens while the listener is null.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PlateItemClickListener implements View.OnClickListener {
    final PlateListAdapter adapter;
    private final NativePlateBean plate;

    PlateItemClickListener(PlateListAdapter plateListAdapter, NativePlateBean nativePlateBean) {
        adapter = plateListAdapter;
        plate = nativePlateBean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The listener is read at click time, so one set after binding still receives clicks.
        if (adapter.listener != null) {
            adapter.listener.onResult(0, null, plate);
        }
    }
}
