/*
 * Handles messages for a StationDetailActivity on the thread that created the handler: what 200
 * ends the loading state, and what 201 may reset the favourite icon.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusBaseBean;

public final class StationDetailHandler extends Handler {

    public StationDetailHandler(StationDetailActivity stationdetailactivity) {
        activity = stationdetailactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 200: {
                activity.setLoading(false);
                break;
            }
            case 201: {
                BusBaseBean busbasebean = (BusBaseBean) message.obj;
                // For 201, only a BusBaseBean whose getStationName() is exactly "0" shows
                // cancel_ok, clears the fav view's tag and switches to the grey unfavourite icon;
                // a null obj or any other value changes nothing.
                if (busbasebean != null && "0".equals(busbasebean.getStationName())) {
                    Toast.makeText(activity, R.string.cancel_ok, Toast.LENGTH_SHORT)
                            .show();
                    StationDetailActivity.getFavImageView(activity).setTag(null);
                    StationDetailActivity.getFavImageView(activity).setBackgroundResource(R.drawable.icon_unfav_grey);
                }
                break;
            }
        }
        super.handleMessage(message);
    }

    final StationDetailActivity activity;
}
