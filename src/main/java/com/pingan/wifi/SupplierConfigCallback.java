/*
 * Applies a combined configuration reply. Each contained response is routed by type: supplier
 * config is loaded into SupplierConfig and cached, SSID config is applied, and portal info is
 * cached as a list. The first successful reply marks the config loaded and, if the SDK is
 * searching for Wi-Fi at that moment, starts that search. A null reply reports WifiSearchFail only
 * while config has never been loaded.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.ServiceResponse;
import com.pingan.pinganwificore.service.response.GetPortalInfoResponse;
import com.pingan.pinganwificore.service.response.GetSsidConfigResponse;
import com.pingan.pinganwificore.service.response.MultiResponse;
import com.pingan.pinganwificore.service.response.SupplierConfigResponse;
import com.pingan.pinganwificore.wifi.SupplierConfig;

import java.util.ArrayList;
import java.util.Iterator;

public final class SupplierConfigCallback
  implements ResultCallback
{
  final WifiSdk sdk;

  public SupplierConfigCallback(WifiSdk paramWifiSdk)
  {
    this.sdk = paramWifiSdk;
  }

  @Override
  public final void onResult(Object paramObject)
  {
    MultiResponse localMultiResponse = null;
    // Null stays null; a non-null object that is not a MultiResponse throws ClassCastException.
    if (paramObject != null)
      localMultiResponse = (MultiResponse)paramObject;
    if (localMultiResponse != null)
    {
      Iterator localIterator = localMultiResponse.responseList.iterator();
      while (localIterator.hasNext())
      {
        ServiceResponse localServiceResponse = (ServiceResponse)localIterator.next();
        if ((localServiceResponse instanceof SupplierConfigResponse))
        {
          SupplierConfig.initFromNet((SupplierConfigResponse)localServiceResponse);
          LogUtil.log("WifiSdk", "从网络刷新运营商信息成功");
          CacheUtil.put("SupplierConfig", localServiceResponse);
          // The flag is set once; later refreshes still reload and re-cache the supplier data.
          if (!WifiSdk.isSupplierLoaded(this.sdk))
            WifiSdk.markSupplierLoaded(this.sdk);
        }
        else if ((localServiceResponse instanceof GetSsidConfigResponse))
        {
          if (WifiSdk.applySsidConfig((GetSsidConfigResponse)localServiceResponse))
            LogUtil.log("WifiSdk", "从网络更新SSID信息成功");
          else
            LogUtil.log("WifiSdk", "从网络更新SSID信息成功,没有发现需要更新的数据");
          // Marked loaded whether or not anything changed.
          WifiSdk.markSsidLoaded(this.sdk);
        }
        else if ((localServiceResponse instanceof GetPortalInfoResponse))
        {
          // The body is copied into a new ArrayList before caching.
          CacheUtil.put(WifiSdk.PortalInfoKey, new ArrayList(((GetPortalInfoResponse)localServiceResponse).body));
        }
      }
      // Only the first successful reply can start the search; later ones just refresh data.
      if (!WifiSdk.isConfigLoaded(this.sdk))
      {
        WifiSdk.markConfigLoaded(this.sdk);
        if (WifiSdk.getSdkState(this.sdk).state == SdkState.SearchWifi)
        {
          WifiSdk.doSearchPaWifi(this.sdk);
          return;
        }
      }
    }
    else if (!WifiSdk.isConfigLoaded(this.sdk))
    {
      WifiSdk.getStateListener(this.sdk).onWifiStateChange(WifiState.WifiSearchFail, WifiReason.None, new WifiStateMessage("加载运营商信息失败"));
    }
  }
}
