/*
 * Bridges a load result into the owning AdSession. Successful responses are parsed into AdMarkup
 * and forwarded as content, while failures and empty markup become onAdError calls.
 */
package app.ui;

import android.text.TextUtils;

final class AdLoadCallback2 implements AdListener2 {

	final AdSession owner;

	AdLoadCallback2(AdSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(AdResponse response) {
		AdMarkup markup = new AdMarkup(response);
		// Code 3001 also covers bodies whose JSON lacked the expected fields, since AdMarkup then
		// leaves markup null.
		if (!TextUtils.isEmpty(markup.markup)) {
			owner.onContentReady(markup);
		} else {
			owner.onAdError(3001, "the data error");
		}
	}

	@Override
	public final void onError(int errorCode, String error) {
		owner.onAdError(errorCode, error);
	}
}
