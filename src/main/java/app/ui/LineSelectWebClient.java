package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 处理 bus-service:// 链接与页面加载。
 */
public final class LineSelectWebClient extends WebViewClient {

    final LineSelectSiteActivity activity;

    public LineSelectWebClient(LineSelectSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        LineSelectSiteActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        LineSelectSiteActivity.getProgressBar(activity).setVisibility(View.GONE);
        super.onPageFinished(webView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Links with any other scheme also reach return true, so the WebView never loads a clicked
        // link itself.
        if (StringUtils.isValid(url) && url.startsWith("bus-service://")) {
            String payload = url.substring("bus-service://".length());
            String decoded = AppUtils.urlDecode(payload);
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(decoded);
                String id = StringUtils.getUrl(json, "id");
                String step = StringUtils.getUrl(json, "step");
                String price = StringUtils.getUrl(json, "price");
                int uid = StringUtils.getInt(json, "uid");
                // A nonzero uid skips the confirm dialog. With verboseEnabled false the login
                // screen starts; otherwise UserinfoActivity opens with that uid as current_userid.
                // Example: uid 0 with id "5" opens the confirm dialog for id "5".
                if (uid != 0) {
                    if (!ScreenUtils.verboseEnabled) {
                        MyApplication.startLogin(activity);
                    } else {
                        activity.startActivity(new Intent(activity, UserinfoActivity.class).putExtra("current_userid", uid));
                    }
                } else {
                    LineSelectSiteActivity.showConfirmDialog(activity, id, step, price);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
