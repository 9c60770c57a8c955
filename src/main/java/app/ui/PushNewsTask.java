package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.util.push.PushNewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the pushed news of a type-10 push, which carries no id: the newest entry of the notice
 * list (the same list as NoticeActivity, first page with one entry). Its title and content go to
 * the text view and its page (conurl) to the web view; the loading dialog closes at the end.
 */
public final class PushNewsTask extends AsyncTask<String, Void, JSONObject> {
    private final PushNewsActivity activity;

    public PushNewsTask(PushNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        String url = ApiEndpoints.noticeListUrl + "&count=1&page=1" + MyApplication.hashPairWithKey("1", "NoticeList");
        String text = new HttpFetcher(url).fetch();
        if (StringUtils.isValid(text)) {
            try {
                JSONArray data = NBSJSONObjectInstrumentation.init(text).getJSONArray("data");
                if (data.length() > 0) {
                    return data.getJSONObject(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject news) {
        PushNewsActivity.closeDialog(activity, activity.loadingDialog);
        if (news != null) {
            String title = news.optString("title");
            String content = news.optString("content");
            activity.showNews(StringUtils.isValid(title) ? title + "\n" + content : content,
                    news.optString("conurl"));
        }
    }
}
