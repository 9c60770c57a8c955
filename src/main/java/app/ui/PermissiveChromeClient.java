/*
 * Chrome client that grants geolocation to every origin that asks. retain is false, so the grant
 * is not remembered and the next request is answered again.
 */
package app.ui;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

public class PermissiveChromeClient extends WebChromeClient {
    public PermissiveChromeClient() {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
