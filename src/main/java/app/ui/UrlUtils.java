/*
 * Static helpers for URL query parameters, network state and vendor tracking URLs. Each helper
 * catches its own exceptions and falls back to returning the input URL or false.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils
{
	/**
	 * Adds or replaces a parameter, always joined with "&", never "?". For example, with
	 * "x?a=1&n=2", name "n" and value "5", the result is "x?a=1&n=5". Without "&n" in the URL,
	 * "&n=5" is appended instead. An empty url, name or value returns url unchanged.
	 */
	public static String appendParam(String url, String name, String value) {
		try {
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                if (!url.contains("&" + name)) {
                    url = url + "&" + name + "=" + value;
                }
                else {
                    // Matching against url plus "&" lets the lazy group also stop at the end of
                    // the string when the parameter comes last.
                    final Matcher mMatcher = Pattern.compile("&" + name + "\\=(.*?)&").matcher(url + "&");
                    if (mMatcher.find()) {
                        url = url.replaceAll("&" + name + "=" + mMatcher.group(1), "&" + name + "=" + value);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
    
    public static boolean isNetworkConnected(final Context context) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. Any failure, including
            // a null context, gives false.
            final NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        catch (Exception ex) {}
        return false;
    }
    
    public static boolean isVendorUrl(final String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                return Pattern.compile("http://(.*?vendor.example)/").matcher(url).find();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public static boolean isTimeExpired(final String s) {
        try {
            final Uri parse = Uri.parse(s);
            // Only URLs on that host with status=0 are checked, and timetag is read as seconds.
            if ("i.go.vendor.example".equals(parse.getHost()) && "0".equals(parse.getQueryParameter("status"))) {
                final int intValue = Integer.valueOf(parse.getQueryParameter("timetag"));
                // 172800 seconds is 48 hours, so a timetag at least two days old counts as
                // expired. A missing or non-numeric timetag throws, which gives false.
                if ((System.currentTimeMillis() / 1000L - intValue) >= 172800L) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
