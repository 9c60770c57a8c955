/*
 * Handles the merchant-info reply. It resets the SDK's merchant list, decrypts and parses a
 * non-empty payload into ApInfo entries, then searches them for the pending SSID. On a match it
 * stores that entry's key as the user password and starts login. An empty parse, a null reply or a
 * non-matching list each end with ConnectFail; reply code 602 is reported as NoValidLoginInfo.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.response.GetShanghuInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class MerchantInfoCallback
  implements ResultCallback
{
  final WifiSdk sdk;

  public MerchantInfoCallback(WifiSdk paramWifiSdk)
  {
    this.sdk = paramWifiSdk;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    GetShanghuInfoResponse localGetShanghuInfoResponse = (GetShanghuInfoResponse)paramObject;
    // Cleared up front so the matching loop below sees an empty list whenever the reply is
    // unusable.
    WifiSdk.setShanghuList(this.sdk, new ArrayList());
    if ((localGetShanghuInfoResponse != null) && (localGetShanghuInfoResponse.ssinfos != null) && (localGetShanghuInfoResponse.ssinfos.length() > 0))
    {
      LogUtil.print("从网络获取商户信息成功");
      localGetShanghuInfoResponse.ssinfos = DesEdeCipher.decrypt(localGetShanghuInfoResponse.ssinfos, WifiSdk.getSecurityKey(this.sdk));
      LogUtil.print("从网络获取商户信息成功res.ssinfos");
      if ((localGetShanghuInfoResponse.ssinfos != null) && (localGetShanghuInfoResponse.ssinfos.length() > 0))
        WifiSdk.setShanghuList(this.sdk, WifiSdk.parseShanghuListFor(this.sdk, localGetShanghuInfoResponse.ssinfos));
      // Payload present but nothing parsed: return to Idle and report the failure.
      if (WifiSdk.getShanghuList(this.sdk).isEmpty())
      {
        WifiSdk.setSdkStateAndReason(this.sdk, SdkState.Idle, ConnectStep2.None);
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.None, new WifiStateMessage("从服务器获取商户信息失败"));
      }
    }
    else if (localGetShanghuInfoResponse != null)
    {
      if ("602".equals(localGetShanghuInfoResponse.code))
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidLoginInfo, new WifiStateMessage(""));
    }
    else
    {
      LogUtil.print("从服务器获取商户信息失败" + localGetShanghuInfoResponse);
      WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.None, new WifiStateMessage("从服务器获取商户信息失败"));
    }
    LogUtil.print("从服务器获取商户信息connector" + localGetShanghuInfoResponse);
    WifiSdk.getConnectorManager(this.sdk).getConnector(WifiSdk.getWillConnectWifiType(this.sdk));
    // Set when any entry's SSID equals the pending SSID; each matching entry stores its key and
    // triggers a login.
    boolean matched = false;
    Iterator localIterator = WifiSdk.getShanghuList(this.sdk).iterator();
    while (localIterator.hasNext())
    {
      ApInfo localApInfo = (ApInfo)localIterator.next();
      if (localApInfo.ssid.isEmpty())
        continue;
      if ((localApInfo.ssid != null) && (localApInfo.ssid.equals(WifiSdk.getWillConnectSsid2(this.sdk))))
      {
        matched = true;
        LogUtil.print("userInfo.password=***");
        String str = localApInfo.key;
        WifiSdk.setUserPassword(this.sdk, str);
        WifiSdk.invokeWifiLogin(this.sdk);
      }
    }
    // Only a non-empty list with no match is reported here; an empty list never reaches this
    // report.
    if (!matched && !WifiSdk.getShanghuList(this.sdk).isEmpty())
    {
      WifiSdk.setSdkStateAndReason(this.sdk, SdkState.Idle, ConnectStep2.None);
      WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.None, new WifiStateMessage("从服务器获取商户名不匹配"));
    }
  }
}
