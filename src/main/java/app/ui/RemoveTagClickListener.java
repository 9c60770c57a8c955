/*
 * Removes one picture from the picture form in WriteSecondaryActivity. The held view leaves the
 * layout, a path leaves the activity's picture list, and the add button's visibility is reset from
 * the new child count.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class RemoveTagClickListener implements View.OnClickListener {
    final WriteSecondaryActivity activity;
    private final View view;

    public RemoveTagClickListener(WriteSecondaryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        WriteSecondaryActivity.getPicsLayout(activity).removeView(this.view);
        // The path comes from the tag of the clicked view, not the held one, so the clicked view
        // must carry the picture's path as its tag; a null tag throws here.
        WriteSecondaryActivity.getPics(activity).remove(view.getTag().toString());
        // 8 is View.GONE and 0 is View.VISIBLE. With exactly nine children left, the add button is
        // hidden; with any other count it is shown.
        WriteSecondaryActivity.getAddPicButton(activity).setVisibility(
                WriteSecondaryActivity.getPicsLayout(activity).getChildCount() == 9 ? 8 : 0);
    }
}
