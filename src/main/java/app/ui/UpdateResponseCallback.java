/*
 * Handles the data-update check response. It dismisses the progress dialog, then compares four
 * server timestamps in the "updated" object with the local ones from MyApplication.locationHelper.
 * If any server value is newer, it sets MyApplication.isFirstLaunch, and it stamps
 * UpdateState.lastUpdateTime. The callback's onUpdated runs whether the check succeeds or fails.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class UpdateResponseCallback implements ApiClient.TextCallback {
    public UpdateResponseCallback(UpdateState updateState, ProgressDialog dialog, UpdateState.UpdateCallback callback) {
        this.parent = updateState;
        this.dialog = dialog;
        this.callback = callback;
    }

    public final void onText(String text) {
        // The dialog is closed before parsing, so it disappears even when the response is invalid.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (StringUtils.isValid(text)) {
            try {
                JSONObject updateJson = NBSJSONObjectInstrumentation.init(text).getJSONObject("updated");
                int line_updated = StringUtils.getInt(updateJson, "line_updated");
                int st_updated = StringUtils.getInt(updateJson, "st_updated");
                int updown_updated = StringUtils.getInt(updateJson, "updown_updated");
                int line_station_updated = StringUtils.getInt(updateJson, "line_st_updated");
                long initialSpeed = MyApplication.locationHelper.getLineStationTimestamp();
                long mileage = MyApplication.locationHelper.getStationTimestamp();
                long staticSpeed = MyApplication.locationHelper.getUpDownTimestamp();
                boolean firstLine = false;
                // The pairs are line_updated with the line timestamp, line_st_updated with
                // initialSpeed, st_updated with mileage and updown_updated with staticSpeed. For
                // example, a server value of 500 against a local 400 makes firstLine true.
                if (line_updated > MyApplication.locationHelper.getLineTimestamp() ||
                        line_station_updated > initialSpeed ||
                        st_updated > mileage ||
                        updown_updated > staticSpeed) {
                    firstLine = true;
                }
                MyApplication.isFirstLaunch = firstLine;
                // Set only after a successfully parsed response, so a failed check leaves the
                // previous time in place.
                UpdateState.lastUpdateTime = System.currentTimeMillis();
                if (callback != null) {
                    this.callback.onUpdated();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onTextError(e, null);
            }
        } else {
            onTextError(null, null);
        }
    }

    public final void onTextError(Throwable error, String message) {
        if (this.callback != null) {
            this.callback.onUpdated();
        }
    }

    final UpdateState parent;
    private final ProgressDialog dialog;
    private final UpdateState.UpdateCallback callback;
}
