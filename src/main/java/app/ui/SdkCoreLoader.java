/*
 * Loads the decrypted sdk.jar into a DexClassLoader once the file exists, hands that loader to
 * registered listeners, then posts the queued SdkTask runnables to the handler. As a
 * PatchUpdater.UpdateListener, it tries loading again when a new package is ready. Listeners added
 * after loading are called at once; earlier ones are held weakly and dropped after one
 * notification.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class SdkCoreLoader implements PatchUpdater.UpdateListener{

    public interface SdkLoadListener {
        void onSdkLoaded(DexClassLoader loader);
    }

    Context context = null;
    private Handler handler = null;
    private DexClassLoader classLoader = null;
    private List<WeakReference<SdkLoadListener>> listeners = null;
    List<SdkTask> pendingTasks = null;

    public SdkCoreLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        this.listeners = new LinkedList<WeakReference<SdkLoadListener>>();
        this.pendingTasks = new LinkedList<SdkTask>();
    }

    private File getSdkJarFile() {
        return new File(context.getDir("sdkpatch", 0),"sdk.jar");
    }

    public final synchronized void loadSdk() {
        // Only the first successful load counts: once classLoader is set, a newer sdk.jar is not
        // reloaded in this process.
        if (getSdkJarFile().exists() && classLoader == null) {
            try {
                // Optimized dex output goes to the app's private dex directory, and the app's
                // class loader serves as the parent.
                classLoader = new DexClassLoader(getSdkJarFile().getAbsolutePath(),context.getDir("dex", 0).getAbsolutePath(),null,context.getClassLoader());
                notifyListeners();
            }catch(Exception e){
                Logger.logException(e);
            }
        }
    }

    public final synchronized void addLoadListener(SdkLoadListener listener) {
        if (listener != null) {
            if (classLoader != null) {
                listener.onSdkLoaded(classLoader);
            } else {
                // Held weakly so registering does not by itself keep a listener alive; a collected
                // listener is skipped at notify time.
                listeners.add(new WeakReference<SdkLoadListener>(listener));
            }
        }
    }

    private void notifyListeners() {
        for (WeakReference<SdkLoadListener> wkr : listeners) {
            try {
                if (wkr.get() != null) {
                    wkr.get().onSdkLoaded(classLoader);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        listeners.clear();
        // With a null handler the pending tasks stay queued and are not run.
        if (handler != null) {
            for (Runnable runnable : pendingTasks) {
                handler.post(runnable);
            }
            pendingTasks.clear();
        }
    }

    /**
     * Base for deferred calls: taskName only labels the task, and run does the work.
     */
    public abstract static class SdkTask implements Runnable {
        public final String taskName;

        public SdkTask() {
            taskName = null;
        }

        public SdkTask(String aString) {
            taskName = aString;
        }
    }

    @Override
    public final void onUpdateReady() {
        if (com.torrobex.sdk.config.ServerConfig.isDevelopment) {
            // debug msg
            final Handler handler = new Handler(context.getMainLooper());
            handler.post(new UpdateToastRunnable(this));
        }
        loadSdk();
    }
}
