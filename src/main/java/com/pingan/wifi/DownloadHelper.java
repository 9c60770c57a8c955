/*
 * Hands a file download to the system DownloadManager. The URL passes through UrlBuilder, square
 * brackets in its getUrl part are percent-encoded, and the request is built for mobile or Wi-Fi
 * without roaming, with a visible notification, the caller's MIME type and user agent, and the
 * WebView cookies for the original URL.
 */
package com.pingan.wifi;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

/**
 * 文件下载帮助类，通过android.app.DownloadManager库实现文件的下载
 * 
 */
public final class DownloadHelper {

    /**
     * 文件下载方法
     * 
     * @param context 上下文
     * @param url 下载url
     * @param userAgent userAgent类型
     * @param mimetype MimeType类型
     * @return 当前下载的taskId
     */
    public static long download(Context context, String url, final String userAgent, final String mimetype) {
        UrlBuilder uu = new UrlBuilder(url);

        String _url = uu.getUrl();
        boolean needEncode = false;
        char[] chars = _url.toCharArray();
        for (char c : chars) {
            if (c == '[' || c == ']') {
                needEncode = true;
                break;
            }
        }

        if (needEncode) {
            StringBuilder sb = new StringBuilder("");
            for (char c : chars) {
                if (c == '[' || c == ']') {
                    // Integer.toHexString gives the character code in lowercase hex, so '['
                    // becomes %5b and ']' becomes %5d.
                    sb.append('%').append(Integer.toHexString(c));
                } else {
                    sb.append(c);
                }
            }
            _url = sb.toString();
        }
        uu.setUrl(_url);

        Uri srcUri = Uri.parse(uu.toString());
        DownloadManager.Request r = new DownloadManager.Request(srcUri);

        r.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        r.setAllowedOverRoaming(false);

        r.setMimeType(mimetype);
        r.setShowRunningNotification(true);
        r.setVisibleInDownloadsUi(true);

        // Cookies are looked up by the caller's raw url, not by the encoded one given to the
        // request.
        String key = url;
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(key);
        r.addRequestHeader("cookie", cookie);
        r.addRequestHeader("User-Agent", userAgent);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long taskId;
        try {
            // Any failure to enqueue is logged and reported as task id -1 instead of being thrown.
            taskId = dm.enqueue(r);
        } catch (Exception e) {
            Logger.warn(e);
            taskId = -1l;
        }
        return taskId;
    }
}
