// Stand-in for the CPM ad SDK's AdListener: the events of a display ad, as the app receives them.
package com.torrobex.sdk;

public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdImpression(Ad ad);

    void onAdClicked(Ad ad);

    void onAdMute(Ad ad);

    void onAdUnmute(Ad ad);

    void onVideoStart(Ad ad);

    void onVideoProgress(Ad ad, int oldPosition, int newPosition);

    void onVideoEnd(Ad ad);

    void onError(Ad ad, AdError error);
}
