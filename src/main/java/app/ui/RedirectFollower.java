/*
 * Fetches a tracking URL with a GET and follows HTTP redirects by hand, up to a fixed count. One
 * shared instance and a static redirect counter are guarded by a lock on that instance.
 * getInstance resets the counter, so callers get the instance again before each fetch. A call
 * succeeds when the chain ends in a 2xx reply.
 */
package app.ui;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class RedirectFollower
{
    /**
     * Counts the redirects taken in the current chain. It is shared by all threads and reset by
     * every getInstance call.
     */
    private static int redirectCount = 0;
    private static RedirectFollower instance = new RedirectFollower();
    
    private RedirectFollower() {
    }
    
    public static RedirectFollower getInstance() {
        synchronized (RedirectFollower.instance) {
            RedirectFollower.redirectCount = 0;
            return RedirectFollower.instance;
        }
    }

    public final boolean resolveRedirect(final TrackingEntity entity) {
        HttpURLConnection connection = null;
        synchronized (RedirectFollower.instance) {
            // Because the test is "> 10", the original URL plus at most ten redirect targets are
            // fetched, and an eleventh redirect returns false.
            if (RedirectFollower.redirectCount > 10) {
                return false;
            }
            try {
                if (entity == null || TextUtils.isEmpty(entity.url)) {
                    return false;
                }
                String url = entity.url;
                if (!TextUtils.isEmpty(url)) {
                    final TrackingExtra extra = entity.extra;
                    if (extra != null) {
                        final String suffix = extra.urlSuffix;
                        if (!TextUtils.isEmpty(suffix)) {
                            // The suffix is added only on the first hop, because following a
                            // redirect clears extra.
                            url = url + suffix;
                        }
                    }
                    // Removes spaces, CR and LF, and percent-encodes "[" and "]" as %5B and %5D.
                    url = url.replaceAll(" ", "").replaceAll("\\r|\\n", "")
                            .replaceAll("\\[", URLEncoder.encode("[", "utf-8"))
                            .replaceAll("\\]", URLEncoder.encode("]", "utf-8"));
                    TrackingLog.info("netUrl=" + url);
                }
                connection = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
                connection.setRequestProperty("User-Agent", HttpConfig.userAgent);
                connection.setRequestProperty("Charset", "UTF-8");
                // Automatic redirects are off, so each 3xx reaches the code below and is counted
                // against the limit.
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(4000);
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                connection.connect();
                final int responseCode = connection.getResponseCode();
                if (responseCode < 300 && responseCode >= 200) {
                    return true;
                }
                // Codes below 200 and from 400 up fail, so only 300 to 399 go on to the Location
                // check.
                if (responseCode >= 400 || responseCode < 300) {
                    return false;
                }
                // 3xx: follow the redirect by hand, bounded by the count checked above
                final String location = connection.getHeaderField("Location");
                if (TextUtils.isEmpty(location)) {
                    return false;
                }
                // A Location made only of whitespace counts as success, with no further fetch.
                if (TextUtils.isEmpty(location.trim())) {
                    return true;
                }
                RedirectFollower.redirectCount++;
                // The entity itself is rewritten, so the caller ends up with the last redirect
                // target in url and a null extra.
                entity.url = location;
                entity.extra = null;
                TrackingLog.info("redirect_time====" + RedirectFollower.redirectCount + "====redirectUrl=" + location);
                // The recursive call re-enters the same lock, which Java allows, and the finally
                // block disconnects this hop only after the deeper hops return.
                return resolveRedirect(entity);
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            finally {
                // Runs on every exit, including the early returns, so each hop's connection is
                // closed.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
