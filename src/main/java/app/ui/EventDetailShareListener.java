/*
 * Continues sharing once the share image has downloaded. It dismisses the share dialog, then opens
 * the share dialog with the stored share text, the share url and the local image path.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class EventDetailShareListener implements ShareImageLoader.DownloadCallback {
    final EventsDetailActivity activity;

    public EventDetailShareListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(final String path) {
        // Dismissed before the next dialog is opened, so the two are not shown together.
        EventsDetailActivity.dismissDialog(activity, activity.shareDialog);
        final String shareText = EventsDetailActivity.getShareText(activity);
        final String shareUrl = EventsDetailActivity.getShareUrl(activity);
        EventsDetailActivity.getActivityId(activity);
        EventsDetailActivity
                .showShareDialog(
                        activity,
                        shareText,
                        path,
                        shareUrl);
    }

}
