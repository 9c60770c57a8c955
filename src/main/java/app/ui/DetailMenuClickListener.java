/*
 * Handles taps in the detail screen's share popup. The popup is dismissed first. The save-picture
 * item asks for confirmation before downloading, and the complaint item only shows the send_report
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class DetailMenuClickListener implements View.OnClickListener {
    public DetailMenuClickListener(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // Dismissed before the switch, so the popup closes for every id, including ids no case
        // matches.
        detail.sharePopupWindow.dismiss();
        switch (view.getId()) {
        case R.id.savepic_textview:
            StreetsViewsDetail.showDownloadConfirm(detail);
            break;

        case R.id.complain_textview:
            Toast.makeText(detail, R.string.send_report, Toast.LENGTH_SHORT).show();
            break;
        }
    }

    final StreetsViewsDetail detail;
}
