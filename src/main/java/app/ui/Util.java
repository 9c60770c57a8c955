/*
 * Static helpers for building requests: regex removal of marked segments, MD5 hex hashing, a
 * native string transform, network availability checks and URL encoding. encodeParam combines md5
 * and URL encoding, choosing each step per parameter from the DataHolder configuration and the
 * StateInfo flag.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.mmachina.JniClient;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Util {
    /**
     * For each segment found after the marker, deletes marker+segment+suffix and everything up to
     * the next marker character. Example: "a&b=1&c=2" with segments ["b"], marker "&" and suffix
     * "=" becomes "a&c=2". All three are used as regex text, so metacharacters in them change the
     * match.
     */
    public static String stripMarkedSegments(String value, List<String> segments, String marker, String suffix) {
        String result = value;
        for (String current : segments) {
            if (result.contains(marker + current)) {
                AppLog.logDebug("mma_" + marker + current + suffix + "[^" + marker + "]*");
                result = result.replaceAll(marker + current + suffix + "[^" + marker + "]*", "");
            }
        }
        return result;
    }

    /**
     * Sorts keys in place with StringLengthComparator, so the caller's list is reordered, then
     * strips each present key as stripMarkedSegments does. The returned map holds a single "URL"
     * entry with the stripped string.
     */
    public static Map extractUrl(String url, List<String> keys, String prefix, String suffix, String matchKey) {
        Collections.sort(keys, new StringLengthComparator());
        Map hashmap = new HashMap();
        for (String key : keys) {
            if (url.contains(prefix + key)) {
                if (key.equals(matchKey)) {
                    Matcher matcher = Pattern.compile(prefix + key + "[^" + prefix + "]*").matcher(url);
                    if (matcher.find()) {
                        // the stripped value is not used
                        matcher.group(0).replace(prefix + key, "");
                    }
                }
                url = url.replaceAll(prefix + key + suffix + "[^" + prefix + "]*", "");
            }
        }
        hashmap.put("URL", url);
        return hashmap;
    }

    /**
     * Returns the native MDString result for input; any exception, including a null input failing
     * at toLowerCase, returns input unchanged.
     */
    public static String encryptWithJni(Context ctx, String input) {
        try {
            input.toLowerCase(); // result is not used
            return JniClient.MDString("", ctx, input);
        } catch (Exception err) {
            err.printStackTrace();
            return input;
        }
    }

    /**
     * Hex MD5 digest, zero-padded to 32 characters.
     */
    public static String md5(String input) {
        // Null, empty input and a missing MD5 provider all return the input itself rather than a
        // hash.
        String digest = input;
        if (input == null) return digest;
        if ("".equals(input)) return digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            // Signum 1 keeps the number positive, but toString(16) drops leading zeros: a digest
            // starting with byte 0x0a gives 31 hex digits, and the loop restores "0a...". Bytes
            // come from the platform default charset.
            BigInteger bi = new BigInteger(1, md.digest());
            digest = bi.toString(16);
            while (digest.length() < 32) {
                digest = "0" + digest;
            }
        } catch (NoSuchAlgorithmException err) {
            err.printStackTrace();
        }
        return digest;
    }

    /**
     * Whether a Wi-Fi network is available.
     */
    public static boolean isWifiAvailable(Context ctx) {
        if (ctx == null) return false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Missing Wi-Fi info counts as unavailable; available is not the same as connected.
        if (info == null) return false;
        return info.isAvailable();
    }

    /**
     * Whether a mobile data network is available.
     */
    public static boolean isMobileAvailable(Context ctx) {
        if (ctx == null) return false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info == null) return false;
        return info.isAvailable();
    }

    /**
     * UTF-8 URL encoding (empty-string fallback).
     */
    public static String urlEncode(String input) {
        String encoded = "";
        try {
            encoded = (input == null) ? "" : URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException err) {
            // Ignored
        }
        return encoded;
    }

    /**
     * Hashes the value with MD5 when configured for this parameter, then
     * URL-encodes it if the parameter requires encoding.
     */
    public static String encodeParam(String value1, StateInfo item, DataHolder ctx) {
        // Example: item "MAC" configured as md5 with value "AA:BB" is hashed as "AABB"; with
        // item.enabled the hex result is URL-encoded, which leaves it unchanged. A null value ends
        // as "". ctx.footer and item must be non-null; only the encoding exception is caught.
        String encoded = "";
        String value2 = value1;
        try {
            String val = value2;
            if (ctx.footer.params.containsKey(item.name) && "md5".equals(ctx.footer.params.get(item.name))) {
                if ("MAC".equals(item.name)) {
                    if (val == null) val = "";
                    else val = val.replaceAll(":", "");
                }
                if (val == null) val = "";
                else
                    value2 = md5(val);
            }

            if (!item.enabled) {
                encoded = (value2 == null) ? "" : value2;
            } else {
                if (value2 == null) encoded = "";
                else  encoded = URLEncoder.encode(value2, "utf-8");
            }
        } catch (UnsupportedEncodingException err) {
            encoded = "";
        }
        return encoded;
    }
}
