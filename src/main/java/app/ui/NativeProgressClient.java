/*
 * Web chrome client for the native fragment's page that copies each loading progress value, 0 to
 * 100, into the fragment's progress bar before the default handling runs.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.natives.NativeFragment;

public final class NativeProgressClient extends WebChromeClient {
	public NativeProgressClient(NativeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        NativeFragment.getProgressBar(fragment).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    final NativeFragment fragment;
}
