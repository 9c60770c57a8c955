// Stand-in for the CPM ad SDK's __AdListener: the events that the downloaded ad code
// (com.in2wow.sdk.*) reports through the tree's bridges; DisplayAd turns them into AdListener
// calls that name the ad.
package com.torrobex.sdk;

public interface __AdListener {
    void onAdLoaded();

    void onAdImpression();

    void onAdClicked();

    void onAdMute();

    void onAdUnmute();

    void onVideoStart();

    void onVideoProgress(int oldPosition, int newPosition);

    void onVideoEnd();

    void onError(AdError error);
}
