/*
 * Handles a tab tap on the street-views index. It marks the fixed tab index given at construction
 * as selected, then switches to the fragment named by the tapped view's tag.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetsViewsIndexActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class StreetTabClickListener implements View.OnClickListener {
    public StreetTabClickListener(StreetsViewsIndexActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StreetsViewsIndexActivity.setTabSelected(activity, tabIndex);
        // The view must carry a tag; a null tag throws NullPointerException before any switch
        // happens.
        StreetsViewsIndexActivity.switchFragment(activity, v.getTag().toString());
    }
    final StreetsViewsIndexActivity activity;
    private final int tabIndex;

}
