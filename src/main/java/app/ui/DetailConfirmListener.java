/*
 * Dialog click listener that starts downloadStreetImage on the detail screen. whichButton is not
 * examined, so every button this listener is attached to starts the download.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class DetailConfirmListener implements DialogInterface.OnClickListener {
    public DetailConfirmListener(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        StreetsViewsDetail.downloadStreetImage(detail);
    }

    final StreetsViewsDetail detail;
}
