/*
 * Matches URLs against portal configurations. portalMap groups configs by a base URL (scheme and
 * host up to the first slash after it). findPortal computes that key for a URL and returns the
 * first config in the group whose portalUrl is a prefix of the URL. All of the query methods are
 * built on findPortal.
 */
package com.pingan.wifi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PortalUrlMatcher {

    /**
     * Callers fill this map directly. Within a key, list order decides which config wins when
     * several portalUrl prefixes match.
     */
    public HashMap< String, List<PortalConfig> > portalMap;

    public PortalUrlMatcher() {
        portalMap = new HashMap< String, List<PortalConfig> >();
    }

    /**
     * Finds the config using portal, then tests whether url starts with that config's
     * loginSuccUrl. An unknown portal gives false.
     */
    public final boolean isLoginSuccess(final String portal, final String url) {
        boolean flag = false;
        final PortalConfig portalConfig = findPortal(portal);
        if (portalConfig != null && url.startsWith(portalConfig.loginSuccUrl)) {
            flag = true;
        }

        return flag;
    }

    /**
     * Returns null when no group exists for the base URL or when no portalUrl in the group is a
     * prefix of url.
     */
    public final PortalConfig findPortal(final String url) {
        PortalConfig config = null;
        final String key = PortalUrlMatcher.getBaseUrl(url);
        if (portalMap.containsKey(key)) {
            for (final PortalConfig config2 : portalMap.get(key)) {
                if (url.startsWith(config2.portalUrl)) {
                    config = config2;
                    break;
                }
            }
        }

        return config;
    }

    public final boolean isPortal(final String baseUrl) {
        boolean isPortal = false;
        final PortalConfig portalConfig = findPortal(baseUrl);
        if (portalConfig != null) {
            isPortal = true;
        }
        return isPortal;
    }

    public final boolean isPortalUrl(final String baseUrl) {
        boolean isPortalUrl = false;

        if (findPortal(baseUrl) != null) {
            isPortalUrl = true;
        }
        return isPortalUrl;
    }

    /**
     * These three checks are true only when a config matches and its respective flag string is
     * non-empty. Any non-empty value counts, whatever its content.
     */
    public final boolean needsSupportLoginJs(final String url) {
        boolean flag = false;
        final PortalConfig config = findPortal(url);
        if ((config != null) && (!StringUtils.isEmpty(config.isSupportLoginJs))) {
            flag = true;
        }

        return flag;
    }

    public final boolean needsLoginSuccJs(final String url) {
        boolean flag = false;
        final PortalConfig config = findPortal(url);
        if ((config != null) && (!StringUtils.isEmpty(config.isLoginSuccJs))) {
            flag = true;
        }

        return flag;
    }

    public final boolean needsLogoutSuccJs(final String url) {
        boolean flag = false;
        final PortalConfig config = findPortal(url);
        if ((config != null) && (!StringUtils.isEmpty(config.isLogoutSuccJs))) {
            flag = true;
        }

        return flag;
    }

    public static String getBaseUrl(final String url) {
        String baseUrl = "error";
        if (StringUtils.isEmpty(url)) {
        } else {
            final int host_begin = url.indexOf("://");
            if (host_begin >= 0) {
                final int host_end = url.indexOf("/", host_begin + 3);
                baseUrl = url.substring(0, host_end + 1);
            } else {
                baseUrl = "";
            }
        }

        return baseUrl;
    }
}
