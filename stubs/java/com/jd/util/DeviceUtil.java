// Stand-in for the JD ad SDK's DeviceUtil: the network types that the tree's JD device utility
// (app.ui.DeviceInfo) reports.
package com.jd.util;

public class DeviceUtil {
    public enum NetworkType {
        Net_NotConnected, Net_Wifi, Net_2G, Net_3G, Net_4G, Net_Unknown
    }
}
