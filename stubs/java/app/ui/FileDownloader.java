// Stand-in for the CPM ad SDK's downloader (flattened into app.ui, called by PatchUpdater): fetches
// the SDK's JSON config or a file over HTTP on its own thread.
package app.ui;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The CPM ad SDK's downloader: fetches the SDK's JSON config, or a file, on its own thread and
 * answers the callback on that thread. A failure answers the HTTP status, or -1 when no response
 * came.
 */
public final class FileDownloader {

    public interface DownloadCallback {
        void onDownloaded(JSONObject data);

        void onDownloadFailed(int statusCode);
    }

    // A daemon thread, so a pending download never keeps the process alive.
    ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FileDownloader");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Downloads a JSON document; a body that is not JSON counts as a failure with the status.
     */
    public final void download(final String url, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, null, callback);
            }
        });
    }

    /**
     * Downloads into target; the callback gets {"url": url} once the file is complete.
     */
    public final void download(final String url, final File target, final DownloadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, target, callback);
            }
        });
    }

    private static void fetch(String url, File target, DownloadCallback callback) {
        int status = -1;
        JSONObject data = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                OutputStream out = target != null ? new FileOutputStream(target) : new ByteArrayOutputStream();
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                if (target != null) {
                    data = new JSONObject();
                    data.put("url", url);
                } else {
                    data = new JSONObject(((ByteArrayOutputStream) out).toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            data = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (data != null) {
            callback.onDownloaded(data);
        } else {
            callback.onDownloadFailed(status);
        }
    }
}
