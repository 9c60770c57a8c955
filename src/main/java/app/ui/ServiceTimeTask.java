package app.ui;

import android.os.AsyncTask;

import tv.danmaku.ijk.media.widget.utils.NetGet;

/**
 * Asks the TV server for its clock ("time":"yyyy-MM-dd HH:mm:ss" in the reply), so the
 * programme list can tell the live programme from replays; null when the server can't be read.
 */
final class ServiceTimeTask extends AsyncTask<String, Void, String> {
    /** 服务器时间 */
    static final String TIME_URL = VideoLoadTask.TV_BASE_URL + "time";

    private final TimeUtil.ServiceTimeCallback callback;

    ServiceTimeTask(TimeUtil.ServiceTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        String response = new NetGet(TIME_URL).doGet();
        if (response == null || response.indexOf("\"time\":\"") < 0) {
            return null;
        }
        String time = TimeUtil.extractBetween(response + ",", "\"time\":\"");
        return time.endsWith("\"") ? time.substring(0, time.length() - 1) : time;
    }

    @Override
    protected void onPostExecute(String time) {
        if (callback != null) {
            callback.onServiceTime(time);
        }
    }
}
