package com.pingan.wifi;

/**
 * Holds a download URL, trimmed, with "http://" put in front when it names no scheme.
 */
public final class UrlBuilder {

	private String url;

	public UrlBuilder(String url) {
		String u = url == null ? "" : url.trim();
		if (u.length() > 0 && !u.contains("://")) {
			u = "http://" + u;
		}
		this.url = u;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return url;
	}
}
