/*
 * Click handler for a loaded ad item. It records the click with the NBS event tracer, hands the ad
 * to AdManager2.initHzSdk and then asks the BondsService singleton to load location info, using
 * the context given at construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.cn.selnevan.model.CpmSwitchBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class AdClickListener4 implements View.OnClickListener {
    AdClickListener4(AdLoadCallback3 parent,Context context,AdItem ad,CpmSwitchBean switchBean) {
        this.parent = parent;
        this.context = context;
        this.ad = ad;
        this.switchBean = switchBean;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // The clicked ad goes to AdManager2 first; location info is loaded afterwards.
        AdManager2.initHzSdk(context, ad);
        BondsService.InstanceHolder.getInstance().loadLocationInfo(context);
    }

    private final Context context;
    final AdLoadCallback3 parent;
    private final AdItem ad;
    private final CpmSwitchBean switchBean;
}
