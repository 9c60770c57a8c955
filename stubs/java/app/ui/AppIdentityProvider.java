// Stand-in for the CPM ad SDK's app identity (flattened into app.ui, called by PatchUpdater and
// DexDownloadHandler): the application's package name.
package app.ui;

import android.content.Context;

/**
 * The CPM ad SDK's identity of the app that carries it: the application's package name. It names
 * the app's config on the SDK's CDN and keys the decryption of the downloaded SDK.
 */
public final class AppIdentityProvider {
    private static AppIdentityProvider instance = null;

    private final String identity;

    private AppIdentityProvider(Context context) {
        identity = context.getApplicationContext().getPackageName();
    }

    public static synchronized AppIdentityProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppIdentityProvider(context);
        }
        return instance;
    }

    public final String getIdentity() {
        return identity;
    }
}
