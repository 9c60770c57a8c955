package app.ui;

import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.fragment.search.BusSearchFragment;

public final class PoiSuggestSelectListener implements PoiSelectListener {
    final BusSearchFragment fragment;

    public PoiSuggestSelectListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    /**
     * The picked POI becomes the start point. The search then moves on to the end place using the
     * end field's current text.
     */
    public final void onPoiSelected(PoiItem paramPoiItem) {
        BusSearchFragment.setStartPoint(this.fragment, paramPoiItem.getLatLonPoint());
        BusSearchFragment.getTransStartEditText(this.fragment).setText(paramPoiItem.getTitle());
        this.fragment.searchEndPlace(BusSearchFragment.getTransEndEditText(this.fragment).getText().toString());
    }
}
