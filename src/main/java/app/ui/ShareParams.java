package app.ui;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.onekeyshare.util.OnekeyShareTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What ShareSender hands to the share platforms: the share fields (title, text, url,
 * imagePath ...) and how the share page looks and reports back.
 */
final class ShareParams {
    final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
    boolean silent;
    boolean disableSso;
    boolean dialogMode;
    PlatformActionListener callback;
    StatusCallback statusCallback;
    Context context;
    OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    ArrayList<Object> customerLogos = new ArrayList<Object>();
    View backgroundView;
    HashMap<String, String> hiddenPlatforms = new HashMap<String, String>();
    View.OnClickListener onShareButtonClickListener;

    /**
     * Shares each platform's fields on that platform; the outcome goes to callback. The status
     * callback first hears that a share is under way.
     */
    void share(HashMap<Platform, HashMap<String, Object>> shareData) {
        if (statusCallback != null) {
            statusCallback.onToggle(true);
        }
        for (Map.Entry<Platform, HashMap<String, Object>> entry : shareData.entrySet()) {
            Platform platform = entry.getKey();
            if (platform == null) {
                continue;
            }
            platform.setPlatformActionListener(callback);
            platform.share(entry.getValue());
        }
    }
}
