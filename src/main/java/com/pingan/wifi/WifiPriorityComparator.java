/*
 * Orders scanned networks: the pending SSID first, then the preferred SSID given at construction,
 * and all others by WifiSdk.compareScanResults with arguments swapped, which reverses that
 * comparison. When no SSID is pending, only the preferred one is pulled to the front.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

import java.util.Comparator;

public final class WifiPriorityComparator
  implements Comparator
{
  final WifiSdk sdk;
  private final String preferredSsid;

  public WifiPriorityComparator(WifiSdk paramWifiSdk, String paramString)
  {
    this.sdk = paramWifiSdk;
    this.preferredSsid = paramString;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    WifiNetwork localWifiNetwork1 = (WifiNetwork)paramObject1;
    WifiNetwork localWifiNetwork2 = (WifiNetwork)paramObject2;
    // The pending SSID is read on every compare, so it should stay fixed while a sort runs.
    if (StringUtils.isEmpty(WifiSdk.getWillConnectSsid2(this.sdk)))
    {
      if (!StringUtils.isEmpty(this.preferredSsid))
      {
        if (this.preferredSsid.equals(localWifiNetwork1.name))
          return -1;
        if (this.preferredSsid.equals(localWifiNetwork2.name))
          return 1;
      }
    }
    else
    {
      if (WifiSdk.getWillConnectSsid2(this.sdk).equals(localWifiNetwork1.name))
        return -1;
      if (WifiSdk.getWillConnectSsid2(this.sdk).equals(localWifiNetwork2.name))
        return 1;
      if (!StringUtils.isEmpty(this.preferredSsid))
      {
        if (this.preferredSsid.equals(localWifiNetwork1.name))
          return -1;
        if (this.preferredSsid.equals(localWifiNetwork2.name))
          return 1;
      }
    }
    return WifiSdk.compareScanResults(localWifiNetwork2, localWifiNetwork1);
  }
}
