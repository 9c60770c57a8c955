/*
 * Receives CMCC SDK login results as a Message whose what is a result code and whose obj carries
 * the payload, and reports them to the connector's callback as CMCC state changes. Each message is
 * first checked against the callback's cancel list. Then, except for code 2001, obj is parsed as
 * JSON for its reason, which reasonToMessage turns into the failure text. Failures from codes 1, 2
 * and 999 are also sent through the connector's reporter, with the code as a string.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.chinamobile.app.lib.bl.WifiInterface;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONObject;

/**
 * 回调handler 移动登入
 */
final class CmccLoginHandler extends Handler {
     final CmccAuthTask connector;

    CmccLoginHandler(final CmccAuthTask connector) {
        this.connector = connector;
    }

    @Override
    public final void handleMessage(final Message msg) {
        LogUtil.log("WifiSdk", "handler - msg.what :" + msg.what);
        LogUtil.print("cmcc login result " + msg.what + "," + msg.obj);
        /*
		 * 每次调用sdk或者回调都会判断用户是否截断
		 */
		List<String> names = connector.callback.cancleConnect();					
		// A null list lets the message through. A non-null list that lacks "CMCCAsyncTask" means
		// this task was cut off, so the result is dropped.
		if(names != null  && !names.contains("CMCCAsyncTask")){	
			LogUtil.log("WifiSdk", "cancleconnect called in CMCCAsyncTask handleMessage --> 截断");
			return;
		}
        try {
            String reason = "";

            if (msg.what != 2001) {
                // 2001 错误：回调的是一个string，其他的则是json字符串
                connector.log("移动登入回调 json ");
                JSONObject json = NBSJSONObjectInstrumentation.init((String) msg.obj);
                reason = json.getString("reason");
                // These values are discarded, but getString throws when a key is missing, so all
                // four keys must be present or the switch is skipped.
                json.getString("urlstr");
                json.getString("params");
                json.getString("result");
            }

            switch (msg.what) {
            case 0:
                connector.log("登入回调: msg.what : 0  登入成功");
                // The user info is handed to WifiInterface before success is reported.
                WifiInterface.setUserInfo(connector.userInfo);
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.ConnectedWaitValid, WifiReason.None, new ConnectInfo(
                        " 登入成功", "", null));
                break;
            case 1:
                connector.log("登入回调: msg.what : 1  登入失败");
                connector.reporter.report("1", CmccAuthTask.reasonToMessage(reason));
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.ConnectFail, WifiReason.None, new ConnectInfo(
                                CmccAuthTask.reasonToMessage(reason), "", null));
                break;
            case 2:
                connector.reporter.report("2", CmccAuthTask.reasonToMessage(reason));
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.ConnectFail, WifiReason.None, new ConnectInfo(
                                CmccAuthTask.reasonToMessage(reason), "", null));
                break;
            case 999:
                connector.reporter.report("999", "未知原因");
                connector.callback.onWifiStateChange(CarrierType.CMCC,
                		WifiState.ConnectFail, WifiReason.None, new ConnectInfo(
                        "未知原因", "", null));
                break;
            case 2000:
                connector.log("登入回调: msg.what : 2000");
                break;
            case 2001:
                connector.log("登入回调: msg.what : 2001  msg.obj :" + msg.obj);
                String websiteUrl = (String) msg.obj;
                // For 2001, obj is a plain string: null means success, and any other value is
                // treated as a failure reason.
                boolean resultFlag = websiteUrl == null;
                if (resultFlag) {
                    connector.callback.onWifiStateChange(CarrierType.CMCC,
                    		WifiState.ConnectedWaitValid, WifiReason.None,
                            new ConnectInfo("", "", null));
                }else {
                	connector.callback.onWifiStateChange(CarrierType.CMCC,
                			WifiState.ConnectFail, WifiReason.None,
                			new ConnectInfo(CmccAuthTask.reasonToMessage(websiteUrl), "", null));
				}
                break;
            default:
                // Unlisted codes are only logged, even though they passed the JSON check above.
                LogUtil.printObject((Object) ("default: " + msg.what));
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CmccAuthTask.logError(e.getMessage());
        }
    }

}
