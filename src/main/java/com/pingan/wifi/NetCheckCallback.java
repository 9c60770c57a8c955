/*
 * Handles a connectivity-check reply for whichever stage built it; the constructor fixes the
 * success and failure states to report and whether a late reply should be ignored. Replies are
 * dropped if a cancel is pending, except for the LoginNetCheckSuccess and Connected stages, or if
 * a timeout-checked request has already timed out. A positive check with the network connected
 * records timing, reports success, updates the pending type, configures billing and schedules an
 * alarm. Otherwise failState is reported with NetFail.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiBroadcastReceiver;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.response.CheckNetResponse;
import com.pingan.pinganwificore.wifi.SupplierConfig;

public final class NetCheckCallback
  implements ResultCallback
{
  final WifiSdk sdk;
  /**
   * State reported on success; the values LoginNetCheckSuccess and Connected also exempt the reply
   * from the cancel check.
   */
  private final WifiState successState;
  private final WifiState failState;
  /**
   * When true, a reply arriving after the SDK's net-check timeout is ignored.
   */
  private final boolean needTimeOutCheck;

  public NetCheckCallback(WifiSdk paramWifiSdk, WifiState paramWifiState1, WifiState paramWifiState2, boolean paramBoolean)
  {
    this.sdk = paramWifiSdk;
    this.successState = paramWifiState1;
    this.failState = paramWifiState2;
    this.needTimeOutCheck = paramBoolean;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // A non-null result from cancleConnect() means a cancel is pending; the reply is then only
    // logged.
    if ((WifiSdk.getConnectCallback(this.sdk).cancleConnect() != null) && (this.successState != WifiState.LoginNetCheckSuccess) && (this.successState != WifiState.Connected))
    {
      LogUtil.log("WifiSdk", "********************** WifiState successState=" + this.successState + " | WifiState failState=" + this.failState + " | boolean needTimeOutCheck=" + this.needTimeOutCheck + "**********************");
      LogUtil.log("WifiSdk", "cancleconnect called in WifiSdk async callback --> 截断");
    }
    else if ((this.needTimeOutCheck) && (WifiSdk.isNetCheckTimedOut(this.sdk)))
    {
      LogUtil.log("WifiSdk", "needTimeOutCheck && netCheckTimeout ");
    }
    else
    {
      CheckNetResponse localCheckNetResponse = (CheckNetResponse)paramObject;
      if (localCheckNetResponse == null)
      {
        LogUtil.log("WifiSdk", "check==测试网络连通性失败");
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(this.failState, WifiReason.NetFail, new WifiStateMessage("check==测试网络连通性失败"));
      }
      else if ((localCheckNetResponse != null) && (localCheckNetResponse.isHasNet()))
      {
        // Times are in seconds: with a login start of 1000 and now 1012, lastCheckTime is 12 and
        // the user id becomes the string "12".
        WifiSdk.setCardStartTime(this.sdk, System.currentTimeMillis() / 1000L);
        WifiSdk.setLastCheckTime(this.sdk, WifiSdk.getCardStartTime(this.sdk) - WifiSdk.getLoginStartTime(this.sdk));
        WifiSdk.setUserId(this.sdk, "" + WifiSdk.getLastCheckTime(this.sdk));
        // A positive server answer still counts as failure unless the SDK also reports the network
        // as connected.
        if (WifiSdk.isNetworkConnected(this.sdk))
        {
          EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "19连接百度成功", null, WifiSdk.getWifiEngine(this.sdk).getCurrentSsid(), WifiSdk.getCurrentWifiType(this.sdk).nickname);
          LogUtil.log("WifiSdk", "测试网络连通性成功" + WifiSdk.getWillConnectWifiType(this.sdk));
          WifiSdk.getStateListener(this.sdk).onWifiStateChange(this.successState, WifiReason.NetSuccess, new WifiStateMessage("测试网络连通性成功", WifiSdk.getWifiEngine(this.sdk).getCurrentSsid()));
          // The pending type is re-derived from the pending SSID, so billing below receives the
          // type matching that SSID.
          WifiSdk.setWillConnectType(this.sdk, SupplierConfig.getWifiTypeBySsid(WifiSdk.getWillConnectSsid2(this.sdk)));

          BillingManager billingManager = this.sdk.mBillingManager;
          WifiSdk.getContext(this.sdk);
          // Billing gets the unit, key, SSID, type, billing id and session id held by the SDK.
          billingManager.configure(WifiSdk.getBillingUnit(this.sdk), WifiSdk.getBillingKey(this.sdk), WifiSdk.getWillConnectSsid2(this.sdk), WifiSdk.getWillConnectWifiType(this.sdk), WifiSdk.getBillingId(this.sdk), WifiSdk.getJsessionId(this.sdk));
          WifiBroadcastReceiver.scheduleAlarm(WifiSdk.getContext(this.sdk));
        }
        else
        {
          EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "19连接百度失败", "测试网络连通性失败", WifiSdk.getWifiEngine(this.sdk).getCurrentSsid(), WifiSdk.getCurrentWifiType(this.sdk).nickname);
          LogUtil.log("WifiSdk", "isHasNet()测试网络连通性失败");
          WifiSdk.getStateListener(this.sdk).onWifiStateChange(this.failState, WifiReason.NetFail, new WifiStateMessage("isHasNet()测试网络连通性失败"));
        }
      }
      else
      {
        EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "19连接百度失败", "测试网络连通性失败", WifiSdk.getWifiEngine(this.sdk).getCurrentSsid(), WifiSdk.getCurrentWifiType(this.sdk).nickname);
        LogUtil.log("WifiSdk", "测试网络连通性失败");
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(this.failState, WifiReason.NetFail, new WifiStateMessage("测试网络连通性失败", WifiSdk.getWifiEngine(this.sdk).getCurrentSsid()));
      }
    }
  }
}
