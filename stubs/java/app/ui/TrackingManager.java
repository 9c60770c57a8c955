// Stand-in for the Sohu tracing plug-in's manager (absent from app.ui; PrepareTask and
// ExposeTracker2 called it ExposeReporter too): each report becomes a TrackingEntity that an
// ExposeTask sends on the plug-in's own thread; the requests that failed are kept by TrackingDao
// and sent again when the manager starts.
package app.ui;

import android.content.Context;

import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TrackingManager implements ExposeTracker {
    private static final TrackingManager instance = new TrackingManager();

    Context context;
    private ExecutorService executor;

    public static TrackingManager getInstance() {
        return instance;
    }

    @Override
    public final void init(Context ctx) {
        context = ctx.getApplicationContext();
        new TrackingDao(context);
    }

    public final void setUserAgent(String userAgent) {
        HttpConfig.userAgent = userAgent;
    }

    public final void disableLog() {
        TrackingLog.enabled = false;
    }

    /** Starts the sending thread and sends again the requests that failed before. */
    @Override
    public final synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (context == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (TrackingEntity entity : TrackingDao.queryPending()) {
                    if (RedirectFollower.getInstance().resolveRedirect(entity)) {
                        TrackingDao.deleteTracking(entity.entryId);
                    } else {
                        TrackingDao.updateTracking(entity.entryId, entity);
                    }
                }
            }
        });
    }

    @Override
    public final synchronized void stop() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public final void report(Plugin_ExposeAdBoby adBoby, String url, Plugin_VastTag vast, Plugin_ExposeAction action) {
        trackExposure(adBoby, url, vast, action);
    }

    @Override
    public final synchronized void trackExposure(Plugin_ExposeAdBoby adBoby, String url, Plugin_VastTag vast,
            Plugin_ExposeAction action) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new ExposeTask(this, new TrackingEntity(adBoby, url, vast, action)));
    }

    @Override
    public final void trackUrl(String url) {
        trackExposure(Plugin_ExposeAdBoby.DISPLAY, url, Plugin_VastTag.DISPLAY, Plugin_ExposeAction.EXPOSE_SHOW);
    }
}
