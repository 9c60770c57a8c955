/*
 * Contract for an exposure tracker with start, init and stop calls and two ways to record a hit.
 * trackExposure takes the same four values as the TrackingEntity constructor.
 */
package app.ui;

import android.content.Context;

import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

public interface ExposeTracker {
    void start();

    void init(Context ctx);

    void trackExposure(Plugin_ExposeAdBoby adBoby, String url, Plugin_VastTag vast, Plugin_ExposeAction action);

    void trackUrl(String url);

    void stop();
}
