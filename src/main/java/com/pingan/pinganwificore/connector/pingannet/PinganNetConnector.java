/*
 * Handles the PINGAN_NET carrier without running any task. After the same cancel check as the
 * other connectors, connect reports ConnectedWaitValid straight to the callback, and every card
 * counts as valid.
 */
package com.pingan.pinganwificore.connector.pingannet;

import android.util.Log;

import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ConnectInfo;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiState;

import java.util.List;

/**
 * 平安网络
 */
public class PinganNetConnector extends BaseConnector {
    @Override
    public void connect(WifiCardList unusedCards, String connectSsid) {
        // A null list means proceed; a non-null list without this class's simple name returns
        // before super.connect and before any state is reported.
        List<String> canceltype = callback.cancleConnect();
        if (canceltype != null
                && !canceltype.contains(PinganNetConnector.class
                .getSimpleName())) {
            LogUtil.debug(logTag, "cancleconnect called in "
                    + PinganNetConnector.class.getSimpleName() + " connect --> 截断");
            return;
        }
        super.connect(unusedCards, connectSsid);

        Log.d(logTag, "开始连接平安网络");

        // The reported ConnectInfo carries two empty strings and a null card, so receivers cannot
        // read card data from it.
        callback.onWifiStateChange(CarrierType.PINGAN_NET, WifiState.ConnectedWaitValid,
                WifiReason.None, new ConnectInfo("", "", (WifiCard) null));
    }

    @Override
    public boolean hasValidCard(WifiCardList cardList) {
        return super.hasValidCard(cardList);
    }

    @Override
    public boolean isCardValid(WifiCard card) {
        return true;
    }

    @Override
    public boolean isSupportVendor(CarrierType type) {
        return type == CarrierType.PINGAN_NET;
    }
}
