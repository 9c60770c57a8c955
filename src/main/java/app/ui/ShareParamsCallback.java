package app.ui;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * The share page's "share" button: the chosen platforms are shared with the sender's fields.
 */
final class ShareParamsCallback implements GuideHost.ThemeShareCallback {
    final ShareParams params;

    ShareParamsCallback(ShareParams params) {
        this.params = params;
    }

    @Override
    public void doShare(HashMap<Platform, HashMap<String, Object>> shareData) {
        params.share(shareData);
    }
}
