package app.ui;

import com.torrobex.sdk.utility.NetworkMonitor;

/**
 * Posted to the main handler by AdSdkManager. It does nothing while monitor.a is null.
 */
final class NetworkReportTask implements Runnable {
    final AdSdkManager manager;
    
    NetworkReportTask(AdSdkManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        NetworkMonitor monitor = manager.networkManager.networkMonitor;
        
        if (monitor.a != null) {
            monitor.a.a(monitor.a());
        }
    }
}
