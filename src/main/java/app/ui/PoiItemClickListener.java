/*
 * Row click handler for PoiResultDialog: it closes the dialog, then hands the tapped POI to the
 * dialog's callback. It indexes the same list the adapter shows, so positions match.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

final class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final PoiResultDialog dialog;

    PoiItemClickListener(PoiResultDialog paramPoiResultDialog) {
        this.dialog = paramPoiResultDialog;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.dialog.dismiss();
        this.dialog.callback.onPoiSelected(this.dialog.pois.get(paramInt));
    }
}
