package app.ui;

/**
 * Built by the Config constructor with the other URL sets; the error-report URLs themselves are
 * ApiUrls.lineErrorUrl/stationErrorUrl and ApiUrls2.errorAddUrl.
 */
public final class ErrorUrls {
	public ErrorUrls() {
	}
}
