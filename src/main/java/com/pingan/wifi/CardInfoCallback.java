/*
 * Handles the server's card-info reply. On a non-empty payload it announces GetCardInfoSuccess,
 * decrypts the payload with the SDK's security key, parses it into per-type card lists and merges
 * them into the SDK's card list. It then looks for a usable card for the pending Wi-Fi type and
 * either reconnects, logs in or refreshes. Every other outcome ends in a ConnectFail change on the
 * SDK's listener. All state lives on the shared WifiSdk, so the pending SSID and type must be set
 * before this callback runs.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.response.GetCardInfoResponse;
import com.pingan.pinganwificore.wifi.SupplierConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CardInfoCallback
  implements ResultCallback
{
  /**
   * SDK whose card list, listener, flags and connection state this callback reads and updates.
   */
  final WifiSdk sdk;

  public CardInfoCallback(WifiSdk paramWifiSdk)
  {
    this.sdk = paramWifiSdk;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // The cast assumes only a GetCardInfoResponse or null is passed; any other object throws
    // ClassCastException.
    GetCardInfoResponse localGetCardInfoResponse = (GetCardInfoResponse)paramObject;
    new ArrayList();
    // A null response, a null payload or an empty string all take the failure branch at the
    // bottom.
    if ((localGetCardInfoResponse != null) && (localGetCardInfoResponse.cardInfos != null) && (localGetCardInfoResponse.cardInfos.length() > 0))
    {
      WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.GetCardInfoSuccess, WifiReason.None, new WifiStateMessage("从网络获取卡信息成功", WifiSdk.getWillConnectSsid2(this.sdk)));
      // The payload is overwritten in place by its decrypted form, so the next check catches
      // decryption yielding null or empty.
      localGetCardInfoResponse.cardInfos = DesEdeCipher.decrypt(localGetCardInfoResponse.cardInfos, WifiSdk.getSecurityKey(this.sdk));
      if ((localGetCardInfoResponse.cardInfos != null) && (localGetCardInfoResponse.cardInfos.length() > 0))
      {
        List localList = WifiSdk.parseCardList(localGetCardInfoResponse.cardInfos);
        Iterator localIterator1 = localList.iterator();
        // Only logs and reports, per parsed type, whether it came with cards; no state changes
        // here.
        while (localIterator1.hasNext())
        {
          WifiCardList localWifiCardList4 = (WifiCardList)localIterator1.next();
          String str = SupplierConfig.getWifiTypeByName(localWifiCardList4.wifiType).nickname;
          if (!localWifiCardList4.cardList.isEmpty())
          {
            LogUtil.print(str + "有卡");
            EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "13获取上网账号成功", "", "", str + "有卡");
          }
          else
          {
            LogUtil.print(str + "无卡");
            EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "13获取上网账号成功", "", "", str + "无卡");
          }
        }
        if ((localList != null) && (localList.size() > 0))
        {
          Iterator localIterator2 = localList.iterator();
          while (localIterator2.hasNext())
          {
            WifiCardList localWifiCardList3 = (WifiCardList)localIterator2.next();
            // Walks the existing list backwards and removes at most one entry of the same type, so
            // the fresh list replaces it. For example, existing [A, B] merged with parsed B'
            // becomes [A, B'], with B' appended at the end; new types are simply appended.
            for (int j = -1 + WifiSdk.getCardList(this.sdk).size(); j >= 0; j--)
            {
              WifiCardList localWifiCardList1 = (WifiCardList)WifiSdk.getCardList(this.sdk).get(j);
              WifiCardList localWifiCardList2 = localWifiCardList3;
              if (localWifiCardList1.wifiType == localWifiCardList2.wifiType)
              {
                WifiSdk.getCardList(this.sdk).remove(j);
                break;
              }
            }
            WifiSdk.getCardList(this.sdk).add(localWifiCardList3);
          }
          // Persisted only when the parse produced at least one list.
          this.sdk.saveCardToCache();
        }
      }
      // Runs even when decryption gave nothing, so the lookup below then uses only the cards
      // already held.
      this.sdk.restoreAllWifi();
      WifiConnector localWifiConnector = WifiSdk.getConnectorManager(this.sdk).getConnector(WifiSdk.getWillConnectWifiType(this.sdk));
      if (localWifiConnector != null)
      {
        WifiCardList localWifiCardList5 = null;
        if ((WifiSdk.getCardList(this.sdk) != null) && (WifiSdk.getCardList(this.sdk).size() > 0))
        {
          Iterator localIterator3 = WifiSdk.getCardList(this.sdk).iterator();
          while (localIterator3.hasNext())
          {
            WifiCardList localWifiCardList6 = (WifiCardList)localIterator3.next();
            // The first list whose type matches the pending type and which the connector accepts
            // as holding a valid card wins.
            if ((localWifiCardList6.getWifiType() == WifiSdk.getWillConnectWifiType(this.sdk)) && (localWifiConnector.hasValidCard(localWifiCardList6)))
            {
              localWifiCardList5 = localWifiCardList6;
              break;
            }
          }
        }
        if (localWifiCardList5 != null)
        {
          LogUtil.log("WifiSdk", "getCardFromServer =" + localWifiCardList5.cardList.get(0).openid);
          LogUtil.log("WifiSdk", "waitLoginAfterGetCard =" + WifiSdk.isCardFetching(this.sdk));
          LogUtil.log("WifiSdk", "currSdkState =" + WifiSdk.getSdkState(this.sdk).state);
          // Three ways on: after a cancel, reset to Idle and reconnect to the pending SSID; if a
          // login was waiting on this fetch, clear that flag and log in; otherwise just refresh
          // cards.
          if (WifiSdk.getSdkState(this.sdk).state == SdkState.CancleConnect)
          {
            WifiSdk.setSdkStateAndReason(this.sdk, SdkState.Idle, ConnectStep2.None);
            this.sdk.connect(WifiSdk.getWillConnectSsid2(this.sdk), false);
          }
          else if (WifiSdk.isCardFetching(this.sdk))
          {
            WifiSdk.resetCardFetching(this.sdk);
            WifiSdk.invokeWifiLogin(this.sdk);
          }
          else
          {
            WifiSdk.refreshCards(this.sdk);
          }
        }
        else
        {
          // A connector exists but no valid card was found: return to Idle and report GetCardFail
          // with the pending type.
          WifiSdk.setSdkStateAndReason(this.sdk, SdkState.Idle, ConnectStep2.None);
          WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.GetCardFail, new WifiStateMessage("没有从网络获取到有效的卡: " + WifiSdk.getWillConnectWifiType(this.sdk)));
        }
      }
      else
      {
        // Without a connector the fetching flag is also cleared, unlike the no-card branch above.
        WifiSdk.setSdkStateAndReason(this.sdk, SdkState.Idle, ConnectStep2.None);
        WifiSdk.resetCardFetching(this.sdk);
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidConnector, new WifiStateMessage("没有有效的运营商连接器: " + WifiSdk.getWillConnectWifiType(this.sdk)));
      }
    }
    else
    {
      // Failure branch: the fetching flag is cleared first. Code 602 maps to NoValidLoginInfo, any
      // other code to GetCardFail with the raw code as message, and a null response to
      // GetCardFailNetworkError.
      WifiSdk.resetCardFetching(this.sdk);
      if (localGetCardInfoResponse != null)
        if ("602".equals(localGetCardInfoResponse.code))
          WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.NoValidLoginInfo, new WifiStateMessage("从服务器取卡失败", WifiSdk.getWillConnectSsid2(this.sdk)));
        else
          WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.GetCardFail, new WifiStateMessage(localGetCardInfoResponse.code, WifiSdk.getWillConnectSsid2(this.sdk)));
      else
        WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.ConnectFail, WifiReason.GetCardFailNetworkError, new WifiStateMessage("从服务器取卡失败，返回null", WifiSdk.getWillConnectSsid2(this.sdk)));
      // Reported once for every failure variant.
      EventReporter.reportEvent(WifiSdk.getContext(this.sdk), "流程追踪", "13获取上网账号失败", "", "", WifiSdk.getWillConnectWifiType(this.sdk).nickname);
    }
  }
}
