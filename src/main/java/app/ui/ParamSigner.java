/*
 * Signs a parameter map with a new RequestSigner on each call; the class lock lets only one
 * signing run at a time.
 */
package app.ui;

import android.content.Context;

import java.util.Map;

public final class ParamSigner {
    private static boolean loaded = false;
    private static boolean debug = false;

    public static synchronized String sign(Context context, Map<String, String> params) {
        return new RequestSigner(context).sign(params);
    }
}
