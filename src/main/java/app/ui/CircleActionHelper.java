package app.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/**
 * The "more" actions of a circle post (feed row or detail): shows the CircleMorePopup (share,
 * forward, delete for the owner, report) at the bottom of the screen, and shares a post through
 * ShareSender.
 */
public final class CircleActionHelper {
    Activity activity;
    CircleMorePopup popup;

    public CircleActionHelper() {
    }

    public final void showMorePopup(Activity activity, String ownerId, int forwardFlag, View anchor,
            View.OnClickListener listener) {
        this.activity = activity;
        popup = new CircleMorePopup(activity, ownerId, forwardFlag, listener);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shares the post with the given title and text; link is the post's web page (or its
     * picture). The popup closes first.
     */
    public final void share(String postId, String title, String text, String link) {
        if (popup != null) {
            popup.dismiss();
        }
        new ShareSender(activity, title, text, null, link, null, null);
    }
}
