/*
 * Mutable holder for a key, a value, a timestamp and an extra string map.
 */
package app.ui;

import java.util.Map;

public final class RequestParams2 {
	public Map<String, String> extras = null;

	public String key = null;

	public long timestamp = 0L;

	public String value = null;
}
