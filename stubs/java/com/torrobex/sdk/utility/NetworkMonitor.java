// Stand-in for the CPM ad SDK's NetworkMonitor: tells its listener (field a) whether the device is
// online; a() asks Android's ConnectivityManager.
package com.torrobex.sdk.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkMonitor {
    public interface a {
        void a(boolean isNetworkConnected);
    }

    public a a;
    private final Context context;

    public NetworkMonitor(Context context, a listener) {
        this.context = context;
        this.a = listener;
    }

    public boolean a() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
