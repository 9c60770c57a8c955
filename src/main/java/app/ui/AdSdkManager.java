package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdSdkManager {
    private static volatile AdSdkManager instance = null;
    
    public SdkApiBridge bridge = null;
    
    private Handler mainHandler = null;
    public ConfigStore configStore = null;
    public SdkCoreLoader taskQueue = null;
    PatchUpdater networkManager = null;
    
    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized AdSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkManager(context);
        }
        
        return instance;
    }
    
    private AdSdkManager(Context context) {
        // The application context is kept so this long-lived singleton holds no Activity.
        context = context.getApplicationContext();
        Logger.setTag("I2WAPI");

        Looper main_loop = context.getMainLooper();
        mainHandler = new Handler(main_loop);
        
        // Order matters: configStore and taskQueue must exist before the bridge and PatchUpdater
        // receive them, and the listener is set before loadSdk.
        configStore = new ConfigStore(context);
        taskQueue = new SdkCoreLoader(context, mainHandler);
        bridge = new SdkApiBridge(this, context);
        
        taskQueue.addLoadListener(bridge);
        
        networkManager = new PatchUpdater(context, configStore, mainHandler);
        networkManager.listener = taskQueue;
        taskQueue.loadSdk();
        
        // Posted, so the report runs later on the main looper thread.
        mainHandler.post(new NetworkReportTask(this));
    } 
}
