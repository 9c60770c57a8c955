/*
 * Handles a tap on one banner page. It records a banner-click action first. It then reads the
 * owner adapter's titles entry at this listener's position and, when that entry is non-empty,
 * opens it as a URI through an ACTION_VIEW intent started from the owner's context.
 */
package com.pingan.wifi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.chinamobile.app.lib.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pingan.pinganwifi.data.DataRecord;
import com.pingan.pinganwifi.data.DataRecordType;

final class BannerClickListener implements View.OnClickListener {

    final WifiPagerAdapter owner;

    /**
     * Index into owner.titles, fixed when the adapter builds the listener for a page.
     */
    private final int position;

    BannerClickListener(final WifiPagerAdapter paramWifiPagerAdapter, final int paramInt) {
        owner = paramWifiPagerAdapter;
        position = paramInt;
    }

    public final void onClick(final View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        DataRecord.getInstance().recordAction(DataRecordType.Actions.LIST_BANNER_CLICK, "");
        // The titles entry is used as the URI to open. An empty entry opens nothing, but the click
        // has already been recorded above.
        if (StringUtil.isNotEmpty((String) owner.titles.get(position))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse((String) owner.titles.get(position)));
            owner.context.startActivity(intent);
            Logger.debug("chy ViewPage click" + position);
        }
    }
}
