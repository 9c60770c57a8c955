/*
 * Applies results from the bus search fragment's background work to its views on the handler's
 * thread, choosing the work by message.what. Station, line and address searches share one pattern:
 * hide the progress bar and dismiss whatever result dialog the fragment holds. Then a single match
 * opens a detail screen, several open a new SearchResultDialog, and none shows a toast. The
 * fragment's map-controller slot holds that current dialog, so each new dialog replaces the last.
 * Other codes refresh the nearby lists, fill the address field, report route-search outcomes and
 * show error text.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.search.BusSearchFragment;
import com.cn.selnevan.fragment.search.BusTransActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SearchFragmentHandler extends Handler {
    final BusSearchFragment fragment;

    public SearchFragmentHandler(BusSearchFragment paramBusSearchFragment) {
        this.fragment = paramBusSearchFragment;
    }

    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            // Station results arrive here, and obj is a List of stations.
            case 1:
                BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.GONE);
                BusSearchFragment.dismissDialog(BusSearchFragment.getMapController(fragment));
                BusSearchFragment.dismissDialog(BusSearchFragment.getStationProgressDialog(this.fragment));
                List list = (List) paramMessage.obj;
                if ((list != null) && (!list.isEmpty())) {
                    // Exactly one station skips the dialog and opens its detail screen directly,
                    // with the item under "data". That item must be Serializable for this cast to
                    // work.
                    if (1 == list.size()) {
                        Intent intent = new Intent(this.fragment.getActivity(), StationDetailActivity.class);
                        intent.putExtra("data", (Serializable) list.get(0));
                        fragment.startActivity(intent);
                    } else {
                        // The type 1 dialog receives the station list and this fragment's handler.
                        // Any previous dialog was already dismissed above, so only the new one is
                        // shown.
                        BusSearchFragment.setMapController(this.fragment, new SearchResultDialog(this.fragment.getActivity(), 1, this.fragment.getString(R.string.search_station_suggest)));
                        BusSearchFragment.getMapController(this.fragment).stations = list;
                        BusSearchFragment.getMapController(this.fragment).handler = BusSearchFragment.getHandler(this.fragment);
                        BusSearchFragment.getMapController(this.fragment).show();
                    }
                } else
                    Toast.makeText(this.fragment.getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
                break;
            // Rebinds the nearby-station list from the app-wide station data and location. The
            // adapter is notified after binding so the list redraws.
            case 0:
                BusSearchFragment.bindStationList(this.fragment, MyApplication.busStation, BusSearchFragment.getStationAdapter(this.fragment), MyApplication.latLng, 0);
                BusSearchFragment.getStationAdapter(this.fragment).notifyDataSetChanged();
                break;
            case -2:
                // arg1 is turned into a String first because setText(int) would treat the number
                // as a resource id. For example, arg1 = 12 shows "12".
                BusSearchFragment.getStationNumText(this.fragment).setText(new StringBuilder(String.valueOf(paramMessage.arg1)).toString());
                break;
            // For a line result, a single match opens that line and still passes the whole list as passLineList.
            // Several matches open a type 2 dialog, and that dialog gets no handler.
            case 2:
                BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.GONE);
                BusSearchFragment.dismissDialog(BusSearchFragment.getMapController(this.fragment));
                BusSearchFragment.dismissDialog(BusSearchFragment.getStationProgressDialog(this.fragment));
                ArrayList arrayList = (ArrayList) paramMessage.obj;
                if ((arrayList != null) && (!arrayList.isEmpty())) {
                    if (1 == arrayList.size()) {
                        LineBean line = (LineBean) arrayList.get(0);
                        Intent intent = new Intent();
                        intent.setClass(this.fragment.getActivity(), LineDetailActivity.class);
                        intent.putExtra("passLineList", arrayList);
                        intent.putExtra("currentLineName", line.lineName);
                        intent.putExtra("currentLineId", line.lineId);
                        intent.putExtra("currentLineCode", line.lineCode);
                        // direction is stored as text and parsed here. For example, "1" becomes 1,
                        // while non-numeric text throws NumberFormatException.
                        intent.putExtra("currentDirection", Integer.parseInt(line.direction));
                        this.fragment.startActivity(intent);
                    } else {
                        BusSearchFragment.setMapController(this.fragment, new SearchResultDialog(this.fragment.getActivity(), 2, this.fragment.getString(R.string.search_line_suggest)));
                        BusSearchFragment.getMapController(this.fragment).passLines = arrayList;
                        BusSearchFragment.getMapController(this.fragment).show();
                    }
                } else
                    Toast.makeText(this.fragment.getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
                break;
            // Address (POI) results arrive here. A null result or zero pages gives no_result,
            // while pages with an empty current page give no_more_result.
            case 3:
                BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.GONE);
                BusSearchFragment.dismissDialog(BusSearchFragment.getMapController(this.fragment));
                PoiResult poiResult = (PoiResult) paramMessage.obj;
                if ((poiResult != null) && (poiResult.getPageCount() != 0)) {
                    if (poiResult.getPois().isEmpty()) {
                        Toast.makeText(this.fragment.getActivity(), R.string.no_more_result, Toast.LENGTH_SHORT).show();
                    } else {
                        BusSearchFragment.setMapController(this.fragment, new SearchResultDialog(this.fragment.getActivity(), 3, this.fragment.getString(R.string.search_address_suggest)));
                        // Unlike the line dialog, this dialog receives the handler, and it gets
                        // the whole PoiResult rather than a list.
                        BusSearchFragment.getMapController(this.fragment).handler = BusSearchFragment.getHandler(this.fragment);
                        BusSearchFragment.getMapController(this.fragment).poiResult = poiResult;
                        BusSearchFragment.getMapController(this.fragment).show();
                    }
                } else
                    Toast.makeText(this.fragment.getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
                break;
            // A chosen POI arrives here. Its title fills the address field, and its LatLonPoint is
            // converted to the map's LatLng and stored. Nearby stations are then loaded around the
            // same coordinates.
            case 6:
                PoiItem poiItem = (PoiItem) paramMessage.obj;
                BusSearchFragment.getAddressEditText(this.fragment).setText(poiItem.getTitle());
                LatLonPoint latLonPoint2 = poiItem.getLatLonPoint();
                BusSearchFragment.setSelectedLatLng(this.fragment, new LatLng(latLonPoint2.getLatitude(), latLonPoint2.getLongitude()));
                BusSearchFragment.loadNearbyStations(this.fragment, latLonPoint2.getLatitude(), latLonPoint2.getLongitude());
                break;
            // The progress bar is hidden in every case, but the error toast appears only when obj
            // is set.
            case 5:
                BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.GONE);
                Object obj = paramMessage.obj;
                if (obj != null) {
                    String msg = obj.toString();
                    Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
            // Only hides the progress bar and tells the user nothing.
            case 4:
                BusSearchFragment.getSearchProgressBar(this.fragment).setVisibility(View.GONE);
                break;
            // Route search failure: obj must be non-null, since its text is shown without a check.
            case 2003:
                BusSearchFragment.getProgressDialog(this.fragment).dismiss();
                Toast.makeText(this.fragment.getActivity(), paramMessage.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            // Route search success: BusTransActivity opens with no extras in the intent.
            case 2002:
                BusSearchFragment.getProgressDialog(this.fragment).dismiss();
                Intent intent = new Intent(this.fragment.getActivity(), BusTransActivity.class);
                this.fragment.startActivity(intent);
                break;
            // Opens the same station detail screen as a single station result, again passing the
            // bean under "data".
            case 1001:
                BusStationBean busStationBean = (BusStationBean) paramMessage.obj;
                Intent intent2 = new Intent(this.fragment.getActivity(), StationDetailActivity.class);
                intent2.putExtra("data", busStationBean);
                fragment.startActivity(intent2);
                break;
            // Removes one line from the nearby list. remove matches by equals, so nothing is
            // removed unless obj equals an element.
            case 2004:
                LineBean lineBean = (LineBean) paramMessage.obj;
                if (BusSearchFragment.getLineAdapter(this.fragment).lines != null) {
                    BusSearchFragment.getLineAdapter(this.fragment).lines.remove(lineBean);
                    BusSearchFragment.getLineAdapter(this.fragment).notifyDataSetChanged();
                }
                // When the list is missing or now empty, the whole nearby section is hidden. This
                // case then falls through into the empty default.
                if ((BusSearchFragment.getLineAdapter(this.fragment).lines == null) || (BusSearchFragment.getLineAdapter(this.fragment).lines.isEmpty()))
                    BusSearchFragment.getNearContentLayout(this.fragment).setVisibility(View.GONE);
            default:
        }
        // Every message reaches the base Handler after the switch, and the base method does
        // nothing.
        super.handleMessage(paramMessage);
    }
}
