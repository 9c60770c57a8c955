/*
 * Single callback through which the SDK reports each state change with its reason and message.
 */
package com.pingan.wifi;

public interface WifiStateListener
{
  public abstract void onWifiStateChange(WifiState paramWifiState, WifiReason paramWifiReason, WifiStateMessage paramWifiStateMessage);
}
