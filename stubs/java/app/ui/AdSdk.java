// Stand-in for the Sohu news ad SDK's entry class (flattened into app.ui as AdSdk): initialised by
// MyApplication, it serves no ads. loadAd answers onFailed on the main thread, so the "hz" ad
// slots stay hidden; opening an ad and reporting an impression do nothing.
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.news.ads.sdk.exception.SdkException;

public final class AdSdk {
    private static final AdSdk RESOURCE = new AdSdk();
    static Context appContext;

    public static void initialize(Context context, String appId, String channel, String flag) {
        appContext = context.getApplicationContext();
    }

    public static AdSdk createResource() {
        return RESOURCE;
    }

    public void loadAd(String adSlot, int width, int height, final AdLoadListener listener) throws SdkException {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed();
                }
            });
        }
    }

    public void initialize(Context context, AdItem item) {
    }

    public void reportItem(AdItem item) {
    }
}
