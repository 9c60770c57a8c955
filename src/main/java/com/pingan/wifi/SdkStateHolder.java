/*
 * Holds the SDK's current state and sub-step as one pair, starting at Idle and None; toString
 * prints them as, for example, [Idle,None].
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

public final class SdkStateHolder
{
  final WifiSdk sdk;
  public SdkState state;
  public ConnectStep2 subState;

  private SdkStateHolder(WifiSdk paramWifiSdk)
  {
    this.sdk = paramWifiSdk;
    this.state = SdkState.Idle;
    this.subState = ConnectStep2.None;
  }

  public SdkStateHolder(WifiSdk paramWifiSdk, byte paramByte)
  {
    this(paramWifiSdk);
  }

  @Override
  public final String toString()
  {
    return "[" + this.state + "," + this.subState + "]";
  }
}
