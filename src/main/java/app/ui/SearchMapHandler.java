/*
 * Handler for the search map screen: a message whose what is 1011 must carry a LatLng in obj,
 * which starts a nearby-station search; every message then goes to the default handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.fragment.map.SearchMapActivity;

public final class SearchMapHandler extends Handler {
	public SearchMapHandler(SearchMapActivity activity) {
		this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1011:
			LatLng latLng = (LatLng) msg.obj;
			SearchMapActivity.searchNearbyStations(activity, latLng.latitude, latLng.longitude);
			break;
		}
		super.handleMessage(msg);
	}

	final SearchMapActivity activity;
}
