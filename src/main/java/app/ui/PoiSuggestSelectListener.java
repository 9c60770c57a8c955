package app.ui;

import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.fragment.search.BusSearchFragment;

public final class PoiSuggestSelectListener implements PoiSelectListener {
    final BusSearchFragment fragment;

    public PoiSuggestSelectListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    /**
     * The picked POI becomes the start point. The route is then searched, after a search for the end
     * place by the end field's current text when no end point is set yet.
     */
    public final void onPoiSelected(PoiItem paramPoiItem) {
        BusSearchFragment.setStartPoint(this.fragment, paramPoiItem.getLatLonPoint());
        BusSearchFragment.getTransStartEditText(this.fragment).setText(paramPoiItem.getTitle());
        if (BusSearchFragment.getEndPoint(this.fragment) != null) {
            this.fragment.searchBusRoute(BusSearchFragment.getStartPoint(this.fragment), BusSearchFragment.getEndPoint(this.fragment));
        } else {
            this.fragment.searchEndPlace(BusSearchFragment.getTransEndEditText(this.fragment).getText().toString());
        }
    }
}
