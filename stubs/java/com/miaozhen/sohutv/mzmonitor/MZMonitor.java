// Stand-in for the Miaozhen ad monitoring SDK (MZMonitor): takes the tracking URL and reports
// nothing.
package com.miaozhen.sohutv.mzmonitor;

import android.content.Context;

public class MZMonitor {
    public static void adTrack(Context context, String url) {
    }
}
