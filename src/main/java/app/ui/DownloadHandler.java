/*
 * Handles WebView download requests by passing the URL to an outside app with a VIEW intent
 * instead of downloading in-process. Only the url argument is used; the user agent, content
 * disposition, MIME type and length are ignored.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.sohu.adsdk.webview.SohuAdActivity;

import java.util.Iterator;
import java.util.List;

public final class DownloadHandler implements 
        DownloadListener {
    final SohuAdActivity activity;

    public DownloadHandler(SohuAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long l) {
        try {
            String url2 = url;
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
            intent.addFlags(268435456);
            List resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            Iterator iterator = resolveInfo.iterator();
            // Prefer a system app that can handle the download URL
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ResolveInfo resolveInfo2 = (ResolveInfo)iterator.next();
                ApplicationInfo applicationInfo = resolveInfo2.activityInfo.applicationInfo;
                // A handler passes only if bit 1 of its ApplicationInfo flags is set, and the
                // first one that passes pins the intent to its package. For example, with handler
                // A (bit clear) and then B (bit set), the intent targets B. If none passes, the
                // intent stays unpinned and any handler may take it.
                if ((applicationInfo.flags & 1) == 0) {
                    continue;
                }
                intent.setPackage(applicationInfo.packageName);
                break;
            }
            // A null from resolveActivity means nothing can open the URL. In that case a short
            // toast is shown and no activity is started.
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                String toast;
                toast = "您的手机未安装任何浏览器应用，无法完成下载";
                Toast.makeText(activity, toast, 0).show();
                return;
            }
            activity.startActivity(intent);
        }
        catch (Exception e) {
            // Failures such as a bad URL or an error starting the activity are printed and
            // swallowed.
            e.printStackTrace();
            return;
        }
    }
}
