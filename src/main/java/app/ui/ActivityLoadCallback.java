/*
 * Handles the result of loading one street-scape item for the detail activity. The loading state
 * is always switched off first. When a StreetScapeBean arrives, the overlay and progress bar are
 * hidden, the bean is stored on the activity and then bound, passing on the refresh flag given at
 * construction.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ActivityLoadCallback implements ResultCallback {
    public ActivityLoadCallback(StreetsViewsDetailActivity activity, boolean refreshAfterLoad) {
        this.activity = activity;
        this.refreshAfterLoad = refreshAfterLoad;
    }

    @Override
    public final void onResult(int statusCode, String statusMessage, Object data) {
        // The cast is unchecked. Any non-null data that is not a StreetScapeBean throws
        // ClassCastException before showLoading runs. Null data passes through and only switches
        // the loading state off.
        StreetScapeBean loadedNote = (StreetScapeBean)data;
        activity.showLoading(false);
        if (loadedNote != null) {
            StreetsViewsDetailActivity.getLoadingOverlay(activity).setVisibility(View.GONE);
            StreetsViewsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
            StreetsViewsDetailActivity.setStreetScape(activity, loadedNote);
            // Binds what getStreetScape returns after the store, so the bean held by the activity
            // is the one shown.
            StreetsViewsDetailActivity.bindStreetScape(activity, StreetsViewsDetailActivity.getStreetScape(activity), refreshAfterLoad);
        }
    }
    final StreetsViewsDetailActivity activity;
    private final boolean refreshAfterLoad;
}
