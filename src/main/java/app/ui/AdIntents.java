/*
 * Helpers for ad URLs. parseAction pulls an integer action and a nested url out of a URL's query
 * string into a ParsedAction. The other two methods start either the in-app ad activity or any
 * VIEW handler for a URL. Every method catches and prints its own exceptions, so callers never see
 * a failure: they get default values or no new screen.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sohu.adsdk.webview.SohuAdActivity;

import java.net.URLDecoder;

public final class AdIntents {
    public static ParsedAction parseAction(String url) {
        ParsedAction parsedAction = new ParsedAction();
        try {
            String decode;
            Uri uri = Uri.parse(url);
            int action = 0;
            try {
                // A missing or non-numeric action makes valueOf throw NumberFormatException. That
                // keeps action at 0 without stopping the parse.
                action = Integer.valueOf(uri.getQueryParameter("action"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String url2 = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url2)) {
                decode = URLDecoder.decode(url2, "utf-8");
            } else {
                decode = url2;
            }
            parsedAction.action = action;
            parsedAction.url = decode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedAction;
    }

    public static void startAdActivity(Context context, String url) {
        try {
            Intent intent = new Intent(context, SohuAdActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
