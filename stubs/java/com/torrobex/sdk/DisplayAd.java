// Stand-in for the CPM ad SDK's public DisplayAd: hands each call to the tree's DisplayAdBridge,
// which queues it until the downloaded ad code (com.in2wow.sdk.DisplayAdImpl) is loaded, and passes
// the events that code reports on to the app's AdListener with this ad.
package com.torrobex.sdk;

import android.app.Activity;
import android.view.View;

import app.ui.AdSdkManager;
import app.ui.DisplayAdBridge;

public class DisplayAd implements Ad {
    private final DisplayAdBridge bridge;

    public DisplayAd(Activity activity, String placement) {
        bridge = new DisplayAdBridge(AdSdkManager.getInstance(activity), activity, placement);
    }

    public void setWidth(int width) {
        bridge.setWidth(width);
    }

    public void setAutoplay(boolean autoplay) {
        bridge.setAutoplay(autoplay);
    }

    public void setAdListener(AdListener listener) {
        bridge.setAdListener(listener == null ? null : new Relay(listener));
    }

    public void loadAd(long timeout) {
        bridge.loadAd(timeout);
    }

    public View getView() {
        return bridge.getView();
    }

    public void play() {
        bridge.play();
    }

    public void stop() {
        bridge.stop();
    }

    private final class Relay implements __AdListener {
        private final AdListener listener;

        Relay(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded() {
            listener.onAdLoaded(DisplayAd.this);
        }

        @Override
        public void onAdImpression() {
            listener.onAdImpression(DisplayAd.this);
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked(DisplayAd.this);
        }

        @Override
        public void onAdMute() {
            listener.onAdMute(DisplayAd.this);
        }

        @Override
        public void onAdUnmute() {
            listener.onAdUnmute(DisplayAd.this);
        }

        @Override
        public void onVideoStart() {
            listener.onVideoStart(DisplayAd.this);
        }

        @Override
        public void onVideoProgress(int oldPosition, int newPosition) {
            listener.onVideoProgress(DisplayAd.this, oldPosition, newPosition);
        }

        @Override
        public void onVideoEnd() {
            listener.onVideoEnd(DisplayAd.this);
        }

        @Override
        public void onError(AdError error) {
            listener.onError(DisplayAd.this, error);
        }
    }
}
