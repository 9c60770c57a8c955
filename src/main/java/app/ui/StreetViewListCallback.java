package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.station.fragment.StreetViewFragment;

import java.util.ArrayList;

/**
 * Shows the street views near a station in the station screen's grid.
 */
public final class StreetViewListCallback implements ListCallback<StreetScapeBean> {
    final StreetViewFragment fragment;

    public StreetViewListCallback(StreetViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, ArrayList<StreetScapeBean> items) {
        if (fragment.getActivity() == null) {
            return;
        }
        StreetViewFragment.getProgressBar(fragment).setVisibility(View.GONE);
        StreetViewFragment.getAdapter(fragment).items = items;
        StreetViewFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
