// Stand-in for the CPM ad SDK's NativeAd: only the nested types that the tree's NativeAdBridge and
// ReflectiveNativeAd pass to the downloaded code (an ad image, a full-screen mode).
package com.torrobex.sdk;

public class NativeAd {
    public static class Image {
    }

    public enum FullScreenMode {
    }
}
