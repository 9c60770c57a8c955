/*
 * Fills the detail screen once the street-scape bean arrives, always clearing the loading state
 * first. With a bean present, it stores the bean, hides the loading view and starts the image
 * load. It then sets the content from panoramaId, the comment number from tag and the praise
 * number from city, and picks the icon from the praised flag.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class StreetDetailCallback implements ResultCallback {
    public StreetDetailCallback(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        // The cast is unchecked. Null data leaves everything except the loading state unchanged.
        StreetScapeBean loadedNote = (StreetScapeBean)data;
        detail.showLoading(false);
        if (loadedNote != null) {
            // Assigned first, because every later line reads the bean through detail.streetScape.
            detail.streetScape = loadedNote;
            StreetsViewsDetail.getLoadingView(detail).setVisibility(View.GONE);
            StreetsViewsDetail.loadStreetImage(detail);
            StreetsViewsDetail.getContentText(detail).setText(detail.streetScape.panoramaId);
            StreetsViewsDetail.getCommentNumText(detail).setText(StringUtils.isValid(detail.streetScape.tag) ? detail.streetScape.tag : "0");
            StreetsViewsDetail.getPrisedNumText(detail).setText(StringUtils.isValid(detail.streetScape.city) ? detail.streetScape.city : "0");
            if (detail.streetScape.praised) {
                StreetsViewsDetail.getPrisedImage(detail).setBackgroundResource(R.drawable.streetview_prised);
            } else {
                StreetsViewsDetail.getPrisedImage(detail).setBackgroundResource(R.drawable.streetview_unprised);
            }
        }
    }

    final StreetsViewsDetail detail;
}
