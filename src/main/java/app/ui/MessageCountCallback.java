/*
 * Updates the home panel's check and task badge views from a JSON count response. Errors and
 * invalid text are ignored, so the badges keep their last state.
 */
package app.ui;

import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class MessageCountCallback implements ApiClient.TextCallback {
    MessageCountCallback(HomePanel parent) {
        this.parent = parent;
    }

    public final void onText(String response) {
        if (StringUtils.isValid(response)) {
            try {
                JSONObject data = NBSJSONObjectInstrumentation.init(response).getJSONObject("data");
                int j = StringUtils.getInt(data, "check_count");
                int i = StringUtils.getInt(data, "task_count");
                TextView text = parent.tipViews.get("check");
                if (text != null) {
                    int k;
                    // The values 0 and 8 are View.VISIBLE and View.GONE. A positive check count
                    // shows the badge, and zero or a negative count hides it.
                    if (j > 0) {
                        k = 0;
                    } else {
                        k = 8;
                    }
                    text.setVisibility(k);
                }
                text = parent.tipViews.get("task");
                if (text != null) {
                    int k;
                    if (i > 0) {
                        k = 0;
                    } else {
                        k = 8;
                    }
                    text.setVisibility(k);
                    // The task badge also shows the number itself. For example, task_count 3 shows
                    // "3", while at 0 the badge is hidden although its text becomes "0".
                    text.setText(new StringBuilder(String.valueOf(i)).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onTextError(Throwable error, String message) {
    }

    final HomePanel parent;
}
