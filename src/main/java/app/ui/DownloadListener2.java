/*
 * Callback that a download task uses to report each status change for a URL, together with a byte
 * length.
 */
package app.ui;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

public interface DownloadListener2 {
	  void onStatusChanged(DownloadEmue status,String url,int length);
}
