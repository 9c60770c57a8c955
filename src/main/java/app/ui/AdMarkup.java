/*
 * Extracts ad markup from a response body shaped as seatbid.bid[0].adm. markup stays null when the
 * response or its body is null or empty.
 */
package app.ui;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdMarkup {
	String markup;
	private AdResponse response;

	public AdMarkup(AdResponse response) {
		this.response = response;

		if (this.response != null && !TextUtils.isEmpty(this.response.body)) {
			try {
				JSONObject data = new JSONObject(this.response.body);
				// A missing key or an empty bid array throws JSONException, which the catch below
				// absorbs, leaving markup null.
				JSONObject seatbid = (JSONObject) data.get("seatbid");
				JSONArray bid = (JSONArray) seatbid.get("bid");
				markup = ((JSONObject) bid.get(0)).get("adm").toString();
			} catch (JSONException e1) {
			}
		}
	}

}
