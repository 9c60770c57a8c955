package app.ui;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.cn.selnevan.fragment.streetviews.MoreAddressActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A place of the nearby list: it is highlighted, its name goes into the title (and its tag,
 * which the complete button hands back as the location) and its point becomes the result's
 * lat/lon.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    final MoreAddressActivity.SearchAdapter adapter;
    private final int position;
    private final LatLonPoint point;
    private final String address;
    private final PoiItem poiItem;

    public SearchItemClickListener(MoreAddressActivity.SearchAdapter adapter, int position, LatLonPoint point, String address, PoiItem poiItem) {
        this.adapter = adapter;
        this.position = position;
        this.point = point;
        this.address = address;
        this.poiItem = poiItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        MoreAddressActivity.SearchAdapter.setSelectedPosition(adapter, position);
        adapter.notifyDataSetChanged();
        MoreAddressActivity activity = MoreAddressActivity.SearchAdapter.getActivity(adapter);
        MoreAddressActivity.getTitleView(activity).setText(address);
        MoreAddressActivity.getTitleView(activity).setTag(address);
        if (point != null) {
            MoreAddressActivity.setLat(activity, point.getLatitude());
            MoreAddressActivity.setLon(activity, point.getLongitude());
        }
    }
}
