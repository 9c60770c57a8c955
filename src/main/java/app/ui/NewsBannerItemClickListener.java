/*
 * Click listener for the banner ad image; it holds the callback only to reach its fragment's
 * activity.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * On a banner tap, hands the ad to AdManager2 and then requests location info.
 */
final class NewsBannerItemClickListener implements View.OnClickListener {

    final NewsBannerCallback callback;

    private final AdItem adItem;

    NewsBannerItemClickListener(NewsBannerCallback newsBannerCallback, AdItem adItem) {
        this.callback = newsBannerCallback;
        this.adItem = adItem;
    }

    @Override
    public final void onClick(View view) {
        // Reports the click to the NBS event trace before handling it.
        NBSEventTrace.onClickEvent(view);
        AdManager2.initHzSdk(this.callback.fragment.getActivity(), this.adItem);
        // Uses the shared BondsService instance from its holder.
        BondsService.InstanceHolder.getInstance().loadLocationInfo(this.callback.fragment.getActivity());
    }
}
