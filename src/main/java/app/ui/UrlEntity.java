/*
 * Records a URL's download state and length for DownloadQueue. A new entity starts as UNSTART with
 * length -1. toString prints the URL together with its MD5 for logging.
 */
package app.ui;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

public final class UrlEntity {
	public String url;
	public DownloadEmue downloadState = DownloadEmue.UNSTART;//默认下载任务的状态为没有开始
	public int length = -1;
	public UrlEntity() {
		super();
	}
	public UrlEntity(String url, DownloadEmue downloadEmue,int length) {
		super();
		this.url = url;
		this.downloadState = downloadEmue;
		this.length = length;
	}
	@Override
	public String toString() {
		String data = url+"["+SdkUtils.md5(url)+"]";
		return "UrlEntity [url=" + data + ", downloadEmue=" + downloadState
				+ ", length=" + length + "]";
	}
}
