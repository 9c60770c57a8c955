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
        StreetScapeBean loadedNote = (StreetScapeBean)data;
        detail.showLoading(false);
        if (loadedNote != null) {
            detail.streetScape = loadedNote;
            detail.getLoadingView().setVisibility(View.GONE);
            detail.loadStreetImage();
            detail.getContentText().setText(detail.streetScape.panoramaId);
            detail.getCommentNumText().setText(StringUtils.isValid(detail.streetScape.tag) ? detail.streetScape.tag : "0");
            detail.getPrisedNumText().setText(StringUtils.isValid(detail.streetScape.city) ? detail.streetScape.city : "0");
            if (detail.streetScape.praised) {
                detail.getPrisedImage().setBackgroundResource(R.drawable.streetview_prised);
            } else {
                detail.getPrisedImage().setBackgroundResource(R.drawable.streetview_unprised);
            }
        }
    }

    final StreetsViewsDetail detail;
}
