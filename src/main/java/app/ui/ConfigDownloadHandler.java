/*
 * Handles the result of the update-descriptor download. If nothing changed, it ends the check;
 * otherwise it starts the second download, of the encrypted package, and chains to
 * DexDownloadHandler with the signature from the descriptor.
 */
package app.ui;

import org.json.JSONObject;

import java.io.File;

final class ConfigDownloadHandler implements FileDownloader.DownloadCallback {

    final PatchUpdater owner;

    ConfigDownloadHandler(PatchUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onDownloaded(JSONObject downloadedData) {
        long confVersion = downloadedData.optLong("updated_time", 0);
        String downloadUrl = downloadedData.optString("url", null);
        String signature = downloadedData.optString("signature", null);

        ConfigStore config = owner.config;
        // A missing stored config counts as version 0, so a descriptor whose updated_time is 0 or
        // absent also reads as unchanged.
        boolean versionNotChanged = confVersion == ((config.config != null) ? config.config.updatedTime : 0);
        if (versionNotChanged || downloadUrl == null) {
            owner.stop();

            owner.updating = false;

            // Stamping the last-check time makes checkForUpdate wait a full interval before it
            // asks again.
            config.putLongPreference("1", System.currentTimeMillis());
            return;
        }
        Logger.logWarning("Download url : %s", downloadUrl);
        owner.downloader.download(downloadUrl, (owner.context != null) ? new File(owner.context.getDir("sdkpatch", 0), "encsdk") : null, new DexDownloadHandler(this, signature));
    }

    @Override
    public final void onDownloadFailed(int statusCode) {
        Logger.logWarning("Download onFailure : %d", statusCode);

        owner.updating = false;

        // Retry
        owner.retryCount += 1;
        // With maxRetries at 3, the first and second failures schedule a retry after retryDelayMs,
        // and the third failure stops the updater.
        if (owner.retryCount < owner.maxRetries) {
            owner.handler.postDelayed(owner.retryRunnable, owner.retryDelayMs);
            owner.retryScheduled = true;
        } else {
            owner.stop();
        }
    }
}
