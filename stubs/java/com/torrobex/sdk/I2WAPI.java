// Stand-in for the CPM ad SDK's public entry I2WAPI: hands the calls to the SDK's own manager and
// bridge in the tree (app.ui.AdSdkManager, SdkApiBridge), which queue them until the downloaded
// ad code is loaded.
package com.torrobex.sdk;

import android.content.Context;

import app.ui.AdSdkManager;

public class I2WAPI {
    public static void init(Context context, boolean isDebugMode) {
        AdSdkManager.getInstance(context).bridge.init(context, isDebugMode);
    }

    public static void onActivityResume(Context context) {
        AdSdkManager.getInstance(context).bridge.onActivityResume();
    }

    public static void onActivityPause(Context context) {
        AdSdkManager.getInstance(context).bridge.onActivityPause();
    }
}
