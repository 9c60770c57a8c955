/*
 * Handles a tap on the loaded ad image: it records the click trace, calls the CPM activity's score
 * award, initialises the SDK with the tapped ad, and then requests location info for that
 * activity, in that order.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.web.CPMAdActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdClickListener2 implements View.OnClickListener {

    final AdLoadCallback adapter;
    private final AdItem ad;

    AdClickListener2(AdLoadCallback adLoadCallback, AdItem ad) {
        this.adapter = adLoadCallback;
        this.ad = ad;
    }

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		CPMAdActivity.awardScore(adapter.activity);
        AdManager2.initHzSdk(adapter.activity, ad);
		BondsService.InstanceHolder.getInstance().loadLocationInfo(
				adapter.activity);
	}
}
