// Stand-in for ShareSDK's Platform (a share target such as WeChat or QQ). No share service is
// reached here: a share answers its listener with cancel, never with success.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(HashMap<String, Object> shareParams) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }
}
