package app.ui;

import android.os.AsyncTask;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.search.SearchActivity;
import com.cn.selnevan.fragment.search.adapter.SearchBean;

import java.util.ArrayList;

/**
 * Reads the search history (newest first) into the history list; the clear button shows only
 * when there is history.
 */
public final class LoadHistoryTask extends AsyncTask<String, Void, ArrayList<SearchBean>> {
    private final SearchActivity activity;

    public LoadHistoryTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<SearchBean> doInBackground(String... params) {
        return MyApplication.dbHelper.loadTopSearches();
    }

    @Override
    protected void onPostExecute(ArrayList<SearchBean> history) {
        if (activity.isFinishing()) {
            return;
        }
        SearchResultAdapter adapter = SearchActivity.getHistoryAdapter(activity);
        adapter.results = history;
        adapter.notifyDataSetChanged();
        boolean empty = history == null || history.isEmpty();
        SearchActivity.getClearHistoryButton(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
