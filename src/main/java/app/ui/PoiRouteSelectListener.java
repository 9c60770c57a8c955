/*
 * Used when a POI is picked for the destination: it becomes the end point, its title fills the end
 * field, and a bus route search runs from the fragment's current start point.
 */
package app.ui;

import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.fragment.search.BusSearchFragment;

public final class PoiRouteSelectListener implements PoiSelectListener {
    final BusSearchFragment fragment;

    public PoiRouteSelectListener(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void onPoiSelected(PoiItem paramPoiItem) {
        BusSearchFragment.setEndPoint(this.fragment, paramPoiItem.getLatLonPoint());
        BusSearchFragment.getTransEndEditText(this.fragment).setText(paramPoiItem.getTitle());
        this.fragment.searchBusRoute(BusSearchFragment.getStartPoint(this.fragment), BusSearchFragment.getEndPoint(this.fragment));
    }
}
