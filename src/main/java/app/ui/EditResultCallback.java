/*
 * Result handler for an edit page: when the result map holds "editRes", that map is handed to the
 * owner's authCallback, and a null result or missing key does nothing.
 */
package app.ui;

import com.mob.tools.FakeActivity;

import java.util.HashMap;

final class EditResultCallback extends FakeActivity {
    final GuideHost owner;

    EditResultCallback(GuideHost host) {
        owner = host;
    }

    @Override
    public final void onResult(HashMap<String, Object> intent) {
        if (intent != null) {
            if (intent.containsKey("editRes")) {
                HashMap result = (HashMap) intent.get("editRes");
                owner.authCallback.onAuthResult(result);
            }
        }
    }
}
