package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * On an ad tap, hands the ad to AdManager2 and then requests location info.
 */
final class TopicAdClickListener implements View.OnClickListener {

    final TopicNewsAdapter adapter;

    private final AdItem banner;

    TopicAdClickListener(TopicNewsAdapter adapter, AdItem banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AdManager2.initHzSdk(this.adapter.context, this.banner);
        BondsService.InstanceHolder.getInstance().loadLocationInfo(this.adapter.context);
    }
}
