// Stand-in for the MMA tracking SDK's upload thread (absent from app.ui): it sends each tracking URL
// stored as a key of the named SharedPreferences file with a GET; a sent URL is removed, and a URL
// of the normal queue that fails moves to the failed queue for TrackingManager2 to retry.
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

final class UploadThread extends Thread {
    private static final String FAILED_QUEUE = "cn.com.mma.mobile.tracking.falied";

    private final String queueName;
    private final Context context;
    private final boolean normal;

    UploadThread(String queueName, Context context, boolean normal) {
        this.queueName = queueName;
        this.context = context;
        this.normal = normal;
    }

    @Override
    public final void run() {
        SharedPreferences queue = PreferenceUtil.getPreferences(context, queueName);
        if (queue == null) {
            return;
        }
        for (String url : new ArrayList<String>(queue.getAll().keySet())) {
            Object value = queue.getAll().get(url);
            boolean sent = send(url);
            queue.edit().remove(url).apply();
            if (sent) {
                TrackingManager2.getInstance().notifyListener(url);
            } else if (normal) {
                PreferenceUtil.getPreferences(context, FAILED_QUEUE).edit()
                        .putString(url, String.valueOf(value)).apply();
            } else {
                queue.edit().putString(url, String.valueOf(value)).apply();
            }
        }
    }

    private static boolean send(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(AppConfig2.timeoutMillis);
            connection.setReadTimeout(AppConfig2.timeoutMillis);
            connection.setRequestProperty("User-Agent", HttpConfig.userAgent);
            int code = connection.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
