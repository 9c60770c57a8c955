/*
 * Delivers NewBridgeTask login and logout results to the owner's callback as carrier state
 * changes. Before handling a message, it checks the callback's cancel list. If that list is
 * non-null and lacks the "NewBridgeAsyncTask" tag, the message is dropped with a warning. A null
 * list, or a list containing the tag, lets it through.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class NewBridgeHandler extends Handler {

    final NewBridgeTask owner;

    NewBridgeHandler(final NewBridgeTask paramNewBridgeConnector) {
        this.owner = paramNewBridgeConnector;
    }

    public final void handleMessage(final Message msg) {
        final List<String> cancleconnect = owner.callback.cancleConnect();
        if (cancleconnect != null && !cancleconnect.contains("NewBridgeAsyncTask")) {
            LogUtil.warn("WifiSdk", "cancleconnect called in NewBridgeAsyncTask handleMessage --> 截断");
        } else {
            // Code 10001 carries a login result in arg1 and code 10002 carries a logout result.
            // Any other what value is ignored.
            switch (msg.what) {
                case 10001:
                    LogUtil.debug((Object) ("new bridge login result: " + msg.arg1));
                    switch (msg.arg1) {
                        // -999 means the AP is not supported. It is both reported and passed on as
                        // ConnectFail with reason NoSupportedAp.
                        case -999:
                            owner.reporter.report("-999", "新桥网络登录失败,AP不受支持");
                            owner.callback.onWifiStateChange(CarrierType.NEW_BRIDGE, WifiState.ConnectFail, WifiReason.NoSupportedAp,
                                    new ConnectInfo("新桥网络登录失败,AP不受支持", "", (ConnectDetail) null));
                            break;
                        // Both 0 and 1 count as a successful login, passed on as
                        // ConnectedWaitValid rather than a final connected state.
                        case 0:
                        case 1:
                            owner.callback.onWifiStateChange(CarrierType.NEW_BRIDGE, WifiState.ConnectedWaitValid, WifiReason.None,
                                    new ConnectInfo("新桥网络登录成功", "", (ConnectDetail) null));
                            break;
                        // Any other login code becomes ConnectFail. The message comes from
                        // NewBridgeTask.getErrorMessage and arg1 is sent as the code text, so arg1
                        // 7 gives code "7".
                        default:
                            owner.callback.onWifiStateChange(CarrierType.NEW_BRIDGE, WifiState.ConnectFail, WifiReason.None,
                                    new ConnectInfo(NewBridgeTask.getErrorMessage(owner, msg.arg1), msg.arg1 + "", (ConnectDetail) null));
                            break;
                    }
                    break;
                case 10002:
                    LogUtil.debug((Object) ("new bridge logout result: " + msg.arg1));
                    // Only 0 counts as a successful logout. Every other code becomes
                    // DisconnectFail with arg1 as the code text.
                    switch (msg.arg1) {
                        case 0:
                            owner.callback.onWifiStateChange(CarrierType.NEW_BRIDGE, WifiState.Disconnected, WifiReason.None,
                                    new ConnectInfo("新桥网络注销成功", msg.arg1 + "", (ConnectDetail) null));
                            break;
                        default:
                            owner.callback.onWifiStateChange(CarrierType.NEW_BRIDGE, WifiState.DisconnectFail, WifiReason.None,
                                    new ConnectInfo("新桥网络注销失败", msg.arg1 + "", (ConnectDetail) null));
                    }
                    break;
            }
        }
    }
}
