package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetMainFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * A tab of the street views screen. Tabs sit at every other child of the tab row (separators
 * between them), so child i is page i / 2: 0 local, 1 most praised, 2 latest, 3 events.
 */
public final class TabClickListener implements View.OnClickListener {
    final StreetMainFragment fragment;
    private final int index;

    public TabClickListener(StreetMainFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        StreetMainFragment.updateTabs(fragment, index);
        StreetMainFragment.showFragment(fragment, String.valueOf(index / 2));
    }
}
