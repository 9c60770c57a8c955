// Stand-in for the CPM ad SDK's InterstitialAd: only the listener type that the tree's
// InterstitialAdBridge hands to the downloaded code.
package com.torrobex.sdk;

public class InterstitialAd {
    public interface __InterstitialAdListener {
    }
}
