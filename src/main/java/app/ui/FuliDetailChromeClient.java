/*
 * WebChromeClient bound to a MyFuliDetailActivity; it overrides no callbacks, so WebView keeps the
 * default chrome behaviour.
 */
package app.ui;

import android.webkit.WebChromeClient;

import com.cn.selnevan.personalcenter.MyFuliDetailActivity;

public final class FuliDetailChromeClient extends WebChromeClient {
    final MyFuliDetailActivity activity;

    public FuliDetailChromeClient(MyFuliDetailActivity activity) {
        this.activity = activity;
    }
}
