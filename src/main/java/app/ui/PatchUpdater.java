/*
 * Drives periodic checks for a newer SDK package. checkForUpdate fetches a JSON descriptor,
 * ConfigDownloadHandler and DexDownloadHandler carry the chain on, and retries come back through
 * retryRunnable on the handler. Those handlers share the retryScheduled, updating and stopped
 * flags, which gate new checks. Network changes start a check or cancel a pending retry, and after
 * stop the handler and downloader are null and no further check runs.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import com.torrobex.sdk.utility.NetworkMonitor;

public final class PatchUpdater implements NetworkMonitor.a {

    public interface UpdateListener {
        void onUpdateReady();
    }

    final int maxRetries = 3;
    final long retryDelayMs = 60000;
    Context context = null;
    public NetworkMonitor networkMonitor = null;
    FileDownloader downloader = null;
    ConfigStore config = null;
    Handler handler = null;
    int retryCount = 0;
    boolean stopped = false;
    boolean updating = false;
    boolean retryScheduled = false;
    public UpdateListener listener = null;
    Runnable retryRunnable = new UpdateCheckRunnable(this);

    public PatchUpdater(Context context, ConfigStore config, Handler handler) {
        this.context = context;
        this.config = config;
        this.handler = handler;

        downloader = new FileDownloader();
        networkMonitor = new NetworkMonitor(this.context, this);
    }

    public final void stop() {
        cancelRetry();

        handler = null;
        if (downloader != null) {
            if (downloader.executor != null) {
                downloader.executor.shutdown();
                downloader.executor = null;
            }
            downloader = null;
        }
        stopped = true;
    }

    private void cancelRetry() {
        // stop calls this before it sets stopped, while handler is still non-null. Once stopped,
        // this check is skipped, so the cleared handler is never touched.
        if (!stopped && retryScheduled) {
            handler.removeCallbacks(retryRunnable);
            retryScheduled = false;
        }
    }

    public final void checkForUpdate() {
        if (!retryScheduled && !updating && !stopped) {
            long now = System.currentTimeMillis();

            long interval = config.getLongPreference("2", 60000);
            long updated_time = config.getLongPreference("1", 0);

            // The interval defaults to 60000 ms, and a last-check time of 0 lets any current time
            // pass. Math.abs also lets a clock set backwards pass once the gap exceeds the
            // interval.
            if (interval < Math.abs(now - updated_time)) {
                updating = true;

                long appKey = config.getLongPreference("0", 0);
                // A nonzero value under key "0" switches to the TEST/ path, for example
                // baseUrl/TEST/<identity>.json.
                String path = (appKey != 0) ? "TEST/" : "";
                String url = String.format("%s/%s%s.json",
                        com.torrobex.sdk.config.ServerConfig.baseUrl, path, AppIdentityProvider.getInstance(context).getIdentity());
                downloader.download(url, new ConfigDownloadHandler(this));
            }
        }
    }

    @Override
    public final void a(boolean isNetworkConnected) {
        if (isNetworkConnected) {
            checkForUpdate();
        } else {
            cancelRetry();
        }
    }
}
