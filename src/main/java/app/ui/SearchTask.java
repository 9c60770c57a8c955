package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.fragment.search.adapter.SearchBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;

import java.util.ArrayList;

/**
 * Searches the bus data for lines and stations whose name contains the typed text and shows them
 * in the search list, lines first.
 */
public final class SearchTask extends AsyncTask<String, Void, ArrayList<SearchBean>> {
    private final SearchActivity activity;
    private final String content;

    public SearchTask(SearchActivity activity, String content) {
        this.activity = activity;
        this.content = content.trim();
    }

    @Override
    protected ArrayList<SearchBean> doInBackground(String... params) {
        ArrayList<SearchBean> results = new ArrayList<SearchBean>();
        for (LineBean line : MyApplication.locationHelper.searchLines(content)) {
            line.lineName2 = "line";
            results.add(line);
        }
        for (BusStationBean station : MyApplication.locationHelper.searchStations(content)) {
            station.lineName2 = "station";
            results.add(station);
        }
        return results;
    }

    @Override
    protected void onPostExecute(ArrayList<SearchBean> results) {
        if (activity.isFinishing()) {
            return;
        }
        // A later keystroke may have cleared the box meanwhile.
        if (!content.equals(SearchActivity.getSearchEditText(activity).getText().toString().trim())) {
            return;
        }
        SearchResultAdapter adapter = SearchActivity.getSearchAdapter(activity);
        adapter.results = results;
        adapter.notifyDataSetChanged();
        SearchActivity.getSearchListView(activity).setVisibility(View.VISIBLE);
    }
}
