/*
 * Hook for inspecting request parameters and responses, and for returning a processed map of
 * parameters.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public interface RequestInterceptor {
	void onRequest(HashMap<String, String> params);
	void onResponse(HashMap<String, String> response);
	Map<String, String> process(HashMap<String, String> params);
}
