/*
 * Click listener for a news center tab: it highlights the tab at its stored index and then selects
 * the matching channel by id and name.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.njlife.NewsCenterIndexFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NewsCenterIndexItemClickListener implements View.OnClickListener {

    final NewsCenterIndexFragment fragment;

    /**
     * Position of this tab, fixed at construction along with the channel id and name.
     */
    private final int tabIndex;

    private final String channelId;

    private final String channelName;

    public NewsCenterIndexItemClickListener(NewsCenterIndexFragment newsCenterIndexFragment, int i, String str, String str2) {
        this.fragment = newsCenterIndexFragment;
        this.tabIndex = i;
        this.channelId = str;
        this.channelName = str2;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NewsCenterIndexFragment.highlightTab(this.fragment, this.tabIndex);
        NewsCenterIndexFragment.selectChannel(this.fragment, this.channelId, this.channelName);
    }
}
