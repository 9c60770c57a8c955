package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;

import java.util.ArrayList;

/**
 * Writes a freshly loaded first page of street views to the tab's cache file off the main
 * thread, so the tab opens from the cache next time.
 */
public final class DownloadCallback extends AsyncTask<String, Void, Void> {
    final StreetViewLoadCallback owner;
    private final ArrayList<StreetScapeBean> data;

    public DownloadCallback(StreetViewLoadCallback owner, ArrayList<StreetScapeBean> data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    protected Void doInBackground(String... params) {
        StreetViewFragment.cacheStreetScapes(owner.fragment, data);
        return null;
    }
}
