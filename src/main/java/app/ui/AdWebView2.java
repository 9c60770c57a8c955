/*
 * Sets up a WebView for ad pages when it is built. JavaScript, zoom, wide viewport, DOM storage
 * and geolocation are turned on, caching is off, and ConfigState.userAgentSuffix is added to the
 * user agent.
 */
package app.ui;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class AdWebView2 extends WebView {
    @SuppressWarnings("deprecation")
    public AdWebView2(Context context) {
        super(context);

        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");

        // The suffix is read once here, so a later change to ConfigState only affects views
        // created afterwards. Its bytes are taken as ISO-8859-1 and read again as UTF-8, which
        // turns UTF-8 text held as Latin-1 characters back into the intended text.
        String userAgentSuffix = ConfigState.userAgentSuffix;
        try {
            userAgentSuffix = new String(userAgentSuffix.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String userAgentString = settings.getUserAgentString();
        settings.setUserAgentString(userAgentString + " " + userAgentSuffix);

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Geolocation permission data is kept in a private directory of the application context.
        String geoPath = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(geoPath);
        settings.setDomStorageEnabled(true);

        // LOAD_NO_CACHE sends every load to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
