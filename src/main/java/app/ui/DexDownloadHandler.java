/*
 * Finishes an update once the encrypted package file has arrived. It verifies and decrypts the
 * package into sdk.jar, then either records the new config and notifies the listener, or counts a
 * failed attempt toward the retry limit it shares with ConfigDownloadHandler.
 */
package app.ui;

import java.io.File;

import org.json.JSONObject;

final class DexDownloadHandler implements FileDownloader.DownloadCallback {

    final ConfigDownloadHandler owner;
    private final String signature;

    DexDownloadHandler(ConfigDownloadHandler owner, String signature) {
        this.owner = owner;
        this.signature = signature;
    }

    @Override
    public final void onDownloaded(JSONObject configData) {
        PatchUpdater updater = owner.owner;
        // The input encsdk and the output sdk.jar both live in the sdkpatch directory. A null
        // context gives null files, which fail inside decryptAndVerify's catch, so the call
        // returns false.
        boolean decrypted = DexDecryptor.decryptAndVerify(AppIdentityProvider.getInstance(updater.context).getIdentity(), (updater.context != null) ? new File(updater.context.getDir("sdkpatch", 0), "encsdk") : null, signature, (updater.context != null) ? new File(updater.context.getDir("sdkpatch", 0), "sdk.jar") : null);
        if (decrypted) {
            updater.config.updateConfig(configData);
            if (updater.listener != null) {
                updater.listener.onUpdateReady();
            }
            // After a success the updater stops, and since stopped is never cleared,
            // checkForUpdate does nothing from then on.
            updater.stop();
        } else {
            Logger.logDebug("Failed to decrypt dex", new Object[] {});

            updater.retryCount += 1;
            if (updater.retryCount < updater.maxRetries) {
                updater.handler.postDelayed(updater.retryRunnable, updater.retryDelayMs);
                updater.retryScheduled = true;
            } else {
                updater.stop();
            }
        }
        // Cleared in both branches, so a scheduled retry's checkForUpdate is not blocked by
        // updating.
        updater.updating = false;

        updater.config.putLongPreference("1", System.currentTimeMillis());
    }

    @Override
    public final void onDownloadFailed(int statusCode) {
        Logger.logDebug("Failed to download dex", new Object[] {});

        PatchUpdater updater = owner.owner;
        updater.updating = false;

        updater.retryCount += 1;
        if (updater.retryCount < updater.maxRetries) {
            updater.handler.postDelayed(updater.retryRunnable, updater.retryDelayMs);
            updater.retryScheduled = true;
        } else {
            updater.stop();
        }
    }
}
