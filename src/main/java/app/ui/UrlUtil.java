/*
 * Decodes percent-escapes and '+' as UTF-8 text, so "a%20b+c" becomes "a b c"; the empty fallback
 * is returned only if UTF-8 is reported as unsupported.
 */
package app.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class UrlUtil {
    public static String decode(String paramString) {
        String str = "";
        try {
            str = URLDecoder.decode(paramString, "UTF-8");
            return str;
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            localUnsupportedEncodingException.printStackTrace();
        }
        return str;
    }
}
