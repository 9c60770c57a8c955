/*
 * Receives CMCC SDK logout results and reports them to the connector's callback. After the same
 * cancel-list check as the login handler, obj must parse as JSON with five keys before the code is
 * examined. Code 0 clears the stored user info without a callback, 1 reports a disconnect, and any
 * other code reports a failed logout.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.chinamobile.app.lib.util.SettingUtility;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调handler 移动登出
 */
final class CmccLogoutHandler extends Handler {
     final CmccAuthTask connector;

    CmccLogoutHandler(final CmccAuthTask connector) {
        this.connector = connector;
    }

    @Override
    public final void handleMessage(final Message msg) {
        LogUtil.print("yd quit result " + msg.what + "," + msg.obj);
        /*
		 * 每次调用sdk或者回调都会判断用户是否截断
		 */
		List<String> names = connector.callback.cancleConnect();					
		if(names != null  && !names.contains("CMCCAsyncTask")){
			LogUtil.log("WifiSdk", "cancleconnect called in CMCCAsyncTask handleMessage --> 截断");
			return;
		}
        
        // A null obj is parsed as an empty string rather than being cast and passed on as null.
        String text = msg.obj != null ? (String) msg.obj : "";
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(text);
            json.getString("reason");
            json.getString("urlstr");
            json.getString("params");
            json.getString("result");
            // The values are unused, but a missing key throws JSONException, which skips the
            // switch and leaves the callback uninformed.
            json.getString("error");

            switch (msg.what) {
            case 0:
                SettingUtility.setUserInfo("");
                break;
            case 1:
                connector.log("移动 真 登出完毕 登出成功");
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.Disconnected, WifiReason.None, new ConnectInfo(
                                "登出成功", "", null));
                break;
            default:
                connector.log("移动 假 登出完毕 登出失败");
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.DisconnectFail, WifiReason.None, new ConnectInfo(
                                "登出失败", "", null));
                break;
            }// end switch
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
