/*
 * Carries a raw HTTP ad response: body text, headers and status code. AdMarkup parses the body.
 */
package app.ui;

import java.util.Map;

public final class AdResponse {
	String body;
	private Map headers;
	int code;

	public AdResponse(String body, Map headers, int code) {
		this.body = body;
		this.headers = headers;
		this.code = code;
	}
}
