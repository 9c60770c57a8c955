// Stand-in for the downloaded CPM ad code's DisplayAdImpl, which the tree's DisplayAdBridge loads by
// reflection: it delivers no ad. A load answers the listener with an error, there is no view, no
// video and no id or click-through URL.
package com.in2wow.sdk;

import android.app.Activity;
import android.view.View;

import com.torrobex.sdk.AdError;
import com.torrobex.sdk.__AdListener;

public class DisplayAdImpl {
    private __AdListener listener;
    private boolean mute = false;

    public DisplayAdImpl(Activity activity, String placement) {
    }

    public void setPlace(int place) {
    }

    public void setWidth(int width) {
    }

    public View getView() {
        return null;
    }

    public void loadAd(long timeout) {
        if (listener != null) {
            listener.onError(new AdError("no ad"));
        }
    }

    public void setAdListener(__AdListener listener) {
        this.listener = listener;
    }

    public void setAutoplay(boolean autoplay) {
    }

    public void play() {
    }

    public void stop() {
    }

    public void mute() {
        mute = true;
    }

    public void unmute() {
        mute = false;
    }

    public boolean isMute() {
        return mute;
    }

    public void destroy() {
        listener = null;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public int getAdId() {
        return 0;
    }

    public String getEngageUrl() {
        return null;
    }
}
