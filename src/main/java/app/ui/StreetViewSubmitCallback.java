/*
 * Handles the server reply to a street view post upload. Progress events rewrite the upload dialog
 * with a percentage. The final reply or error resets the uploading flag, closes the dialog and
 * shows a toast, and no UI is touched once the activity is finishing. On success it records the
 * image path and stores the share link, may exchange points, and clears the image and text. It
 * then closes the screen or starts sharing.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class StreetViewSubmitCallback implements ApiClient.ProgressCallback {
	final WriteStreetViewsActivity activity;
	public StreetViewSubmitCallback(WriteStreetViewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onText(String requestUrl) {
		// The flag is set before the finishing check, so it changes even when the screen is
		// closing.
		activity.uploading = true;
		if (!activity.isFinishing()) {
			WriteStreetViewsActivity.dismissUploadDialog(activity);
			try {
				// requestUrl carries the response body, parsed here as a JSON object.
				final JSONObject json = NBSJSONObjectInstrumentation.init(requestUrl);

				final boolean success = StringUtils.getBoolean(json, "success");
				final String msg = StringUtils.getUrl(json, "msg");
				if (success) {
					PhotoPicker.lastPath = WriteStreetViewsActivity.getShareHelper(activity).imagePath;
					if (json.has("data")) {
						final JSONObject dataObject = json.getJSONObject("data");
						String streetId = StringUtils.getUrl(dataObject,"streetViewId");
						WriteStreetViewsActivity.setShareImageUrl(activity, StringUtils.getUrl(dataObject,"redirectUrl"));
						// Points are exchanged only when a data object is present and isAddScore
						// is true. The streetViewId is used with type 6.
						if (WriteStreetViewsActivity.isAddScore(activity))
							ScoreExchanger.SingletonHolder.getInstance().exchange(streetId, 6);
					}
					activity.showToast(msg);
					// Sends the delete-image view through the activity's own click handling, the
					// same path a tap on that view takes.
					activity.onClick(WriteStreetViewsActivity.getDeleteImage(activity));
					WriteStreetViewsActivity.getContentEdit(activity).setText(null);
					// Without a selected share platform the screen simply closes
					if (WriteStreetViewsActivity.getPlatformName(activity) == null)
						activity.onBackPressed();
					else
						WriteStreetViewsActivity.shareContent(activity);
				} else
					activity.showToast(msg);
			} catch (Exception e) {
				// Any exception, including a body that is not JSON, shows the submit-failed
				// string.
				activity.showToast(activity.getString(R.string.submit_no));
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onTextError(Throwable exception, String requestUrl) {
		// The flag is reset on network errors too, matching the success path.
		activity.uploading = true;
		if (!activity.isFinishing()) {
			WriteStreetViewsActivity.dismissUploadDialog(activity);
			activity.showToast(activity.getString(R.string.net_error));
		}
	}

	@Override
	public final void onProgress(int currentNum, int totalNum) {
		if (!activity.isFinishing()) {
			// Example: 3 of 8 gives 37.5, truncated to 37 and shown as "37%". Because the division
			// is in float, a totalNum of zero does not throw.
			final String msg = new StringBuilder(String.valueOf((int) ((float) currentNum * (float) 100 / totalNum)))
					.append("%").toString();
			WriteStreetViewsActivity.getUploadDialog(activity).setMessage("正在上传..." + msg);
		}
	}
}
