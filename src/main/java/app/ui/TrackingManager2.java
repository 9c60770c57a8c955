/*
 * Process-wide singleton that drives uploads of stored tracking events and forwards tracking
 * notices to a single listener. The normal and failed queues live in separate SharedPreferences
 * files, and each is drained by its own UploadThread. A queue starts uploading only when it holds
 * at least AppConfig2.pageIndex entries and its previous thread has finished.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;

public final class TrackingManager2 {
    public static volatile TrackingManager2 instance = null;
    public static Timer uploadTimer = null;
    public static Timer retryTimer = null;
    public Context context;
    public TrackingCallback listener;
    public long lastUpdate = 0L;

    protected volatile UploadThread normalThread;
    protected volatile UploadThread failedThread;

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized TrackingManager2 getInstance() {
        if (instance == null) instance = new TrackingManager2();
        return instance;
    }

    /**
     * Turns off AppLog.debugEnabled for the whole process.
     */
    public static void resetFlag() {
        AppLog.debugEnabled = false;
    }

    public final void startNormalUpload() {
        // A new thread is created only when none exists or the old one has terminated (neither NEW
        // nor alive); a thread that is created but not yet started, or still running, blocks a
        // second upload.
        if ((this.normalThread == null) || (this.normalThread.getState() != Thread.State.NEW) && (!this.normalThread.isAlive())) {
            SharedPreferences localSharedPreferences = PreferenceUtil.getPreferences(this.context, "cn.com.mma.mobile.tracking.normal");
            // Example: with pageIndex 5, four stored entries wait and a fifth triggers the upload;
            // a null or empty preferences file starts nothing.
            if ((localSharedPreferences != null) && (!localSharedPreferences.getAll().isEmpty()) && (localSharedPreferences.getAll().keySet().size() >= AppConfig2.pageIndex)) {
                this.normalThread = new UploadThread("cn.com.mma.mobile.tracking.normal", this.context, true);
                this.normalThread.start();
            }
        }
    }

    // Starts uploading the previously failed events when enough of them are stored.
    static void retryFailedQueue(TrackingManager2 manager) {
        if ((manager.failedThread == null) || (manager.failedThread.getState() != Thread.State.NEW) && (!manager.failedThread.isAlive())) {
            SharedPreferences localSharedPreferences = PreferenceUtil.getPreferences(manager.context, "cn.com.mma.mobile.tracking.falied");
            if ((localSharedPreferences != null) && (!localSharedPreferences.getAll().isEmpty()) && (localSharedPreferences.getAll().keySet().size() >= AppConfig2.pageIndex)) {
                manager.failedThread = new UploadThread("cn.com.mma.mobile.tracking.falied", manager.context, false);
                manager.failedThread.start();
            }
        }
    }

    /**
     * Passes the text to the listener when one is set; an exception from the listener is printed
     * and swallowed so the caller carries on, and notifyListener behaves the same way.
     */
    public final void onClick(String paramString) {
        try {
            if (this.listener != null) this.listener.onTrack(paramString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void notifyListener(String paramString) {
        try {
            if (this.listener != null) this.listener.onTrack(paramString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
