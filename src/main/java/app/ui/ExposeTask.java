/*
 * Sends one tracking hit and chooses the route by the request's vast tag. AdMaster URLs go to
 * TrackingManager2 as a show or a click, Miaozhen URLs go to MZMonitor, and every other tag is
 * fetched through RedirectFollower. A fetch that succeeds forwards the request's optional extras
 * through ExtraSender. A fetch that fails is logged and stored with TrackingDao, and a DISPLAY hit
 * to a vendor URL first gets error parameters added.
 */
package app.ui;

import com.miaozhen.sohutv.mzmonitor.MZMonitor;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

final class ExposeTask implements Runnable
{
	/**
	 * Supplies the Context that is passed to MZMonitor and ExtraSender.
	 */
	final TrackingManager tracker;
    private TrackingEntity request;

    ExposeTask(final TrackingManager manager, final TrackingEntity request) {
        tracker = manager;
        this.request = request;
    }
    
    @Override
    public final void run() {
        try {
            final String url = request.url;
            final Plugin_VastTag vastTag = request.vastTag;
            final Plugin_ExposeAction exposeAction = request.exposeAction;
        	// A null vastTag makes this switch throw, and the outer catch swallows it, so nothing
        	// is sent or stored.
        	switch (vastTag) {
	        	
	        	case ADMASTER:
	        		TrackingLog.info("<在线/" + vastTag + ">调用Admaster曝光,Url=" + url);
	
	                    // Any other action, such as load, sends nothing to AdMaster beyond the log
	                    // line above.
	                    if (exposeAction == Plugin_ExposeAction.EXPOSE_SHOW) {
	                        try {
	                            TrackingManager2.getInstance().notifyListener(url.trim());
	                        }
	                        catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                    if (exposeAction == Plugin_ExposeAction.EXPOSE_CLICK) {
	                        try {
	                            TrackingManager2.getInstance().onClick(url.trim());
	                        }
	                        catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	
	                break;
	            case MIAOZHEN:
	
	            	TrackingLog.info("<在线/" + vastTag + ">调用Miaozhen曝光,Url=" + url);
	            	
            			try {
                        MZMonitor.adTrack(tracker.context, url.trim());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                break;
            default:
            	// getInstance resets the shared redirect counter, so each task starts with a full
            	// budget of redirects.
            	if (RedirectFollower.getInstance().resolveRedirect(request)) {
                    TrackingLog.info("<在线/" + vastTag + ">曝光成功Url=" + url);
                    try {
                        final TrackingExtra extra = request.extra;
                        if (extra != null) {
                            if (extra.text != null) {
                                ExtraSender.sendText(tracker.context, extra.text);
                            }
                            if (extra.delay != 0) {
                                ExtraSender.sendDelay(tracker.context, extra.delay);
                            }
                            if (extra.tag != null) {
                                ExtraSender.sendTag(tracker.context, extra.tag);
                            }
                            // flush runs only when an extra is present, after whichever of text,
                            // non-zero delay and tag are set.
                            ExtraSender.flush();
                        }
                        // Breaking here, and also from the catch, keeps a successful fetch out of
                        // the failure path below, even when sending the extras throws.
                        break;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                TrackingLog.error("<在线/" + vastTag + ">曝光失败Url=" + url);
                if (vastTag == Plugin_VastTag.DISPLAY) {
                    final String currentUrl = request.url;
                    // For example, a vendor URL ending in "?a=1" becomes
                    // "?a=1&errorcode=1&delaytrack=1", while a non-vendor URL is stored unchanged.
                    request.url = UrlUtils.isVendorUrl(currentUrl) ? UrlUtils.appendParam(UrlUtils.appendParam(currentUrl, "errorcode", "1"), "delaytrack", "1") : currentUrl;
                }
                // The stored entity may already carry a redirect target in url and a null extra,
                // because resolveRedirect rewrites the entity it follows.
                TrackingDao.insertTracking(request);
                break;
	        }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }    
}
