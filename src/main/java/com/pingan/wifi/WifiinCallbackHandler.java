/*
 * Converts WiFiin SDK message codes into state changes on the wrapped callback's mCallBack, each
 * tagged with that callback's vendor. Each report carries a Chinese description and the code
 * itself as a decimal string, so 2014 becomes the network-error text paired with "2014". Listed
 * codes in the 1000s report progress, success or disconnection, and every listed code in the 2000s
 * reports ConnectFail. Messages are dropped when the cancel list shows this callback has been cut
 * off.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganwificore.connector.chulian.MyIWifiinWifiCallback;

import java.util.List;

/**
 * 将 WiFiin SDK 回调的消息码转换为 wifi 状态变化。
 */
public final class WifiinCallbackHandler extends Handler {
    /**
     * Supplies both the outer callback, mCallBack, and the vendor carrier type used in every
     * report.
     */
    final MyIWifiinWifiCallback callback;
    
    public WifiinCallbackHandler(MyIWifiinWifiCallback callback){
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        LogUtil.printObject((Object) ("MyIWifiinWifiCallback msg.what=" + msg.what));
        
		/*
		 * 每次调用sdk或者回调都会判断用户是否截断
		 */
		LogUtil.log("WifiSdk", "cancleconnect called in MyIWifiinWifiCallback handleMessage --> 截断 = " + callback.mCallBack.cancleConnect());
		List<String> names = callback.mCallBack.cancleConnect();
		// A null list lets the message through. A non-null list without "MyIWifiinWifiCallback"
		// means this connection was cut off, so nothing is reported.
		if(names != null && !names.contains("MyIWifiinWifiCallback")){
			LogUtil.log("WifiSdk", "cancleconnect called in MyIWifiinWifiCallback handleMessage --> 截断");
			return;
		}
        
        switch (msg.what) {
        // 2001 means the hotspot is not one the WiFiin SDK supports.
        case 2001:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("不是WiFiinSDK 支持的热点", msg.what + "", null));
            break;
        case 2002:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("当前wifi不可用", msg.what + "", null));
            break;
        // 2013 means the account is not bound and must be bound before retrying; 2004 reports that
        // binding failed.
        case 2013:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("未绑定,请绑定后重试", msg.what + "", null));
            break;
        case 2004:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("绑定失败", msg.what + "", null));
            break;
        case 2006:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("该设备不被支持", msg.what + "", null));
            break;
        // 1004 is the only code reported as Connecting with reason ConnectingDoubleState: a
        // connection is already in progress and the user should not tap again.
        case 1004:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.Connecting,
                    WifiReason.ConnectingDoubleState, new ConnectInfo("已经在努力连接了,请不要重复点击",
                            msg.what + "", null));
            break;
        // 2008, 2009 and 2010 cover licenses being used up, this device not being allowed to send
        // an account, and too many users.
        case 2008:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("license已发放完毕稍后重试", msg.what + "", null));
            break;
        case 2009:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("本机不允许发送账号", msg.what + "", null));
            break;
        case 2010:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("当前人数太多", msg.what + "", null));
            break;
        case 2015:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("服务器返回的消息", msg.what + "", null));
            break;
        case 2014:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("当前网络异常", msg.what + "", null));
            break;
        // 2018 means today's free WiFi time is used up.
        case 2018:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("您今日免费WIFI时长已用完", msg.what + "", null));
            break;
        case 2020:
            // 本地校验失败
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("本地校验失败", msg.what + "", null));
            break;
        // 2016, 2028 and 2031 are the only codes that report GetConnectIpFail as the reason; every
        // other failure uses None.
        case 2016:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.GetConnectIpFail, new ConnectInfo("获取ip失败", msg.what + "", null));
            break;
        case 2028:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.GetConnectIpFail, new ConnectInfo("koken失效,请重试", msg.what + "",
                            null));
            break;
        case 2031:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.GetConnectIpFail, new ConnectInfo("确认开卡时发生异常", msg.what + "",
                            null));
            break;
        // 2021 to 2025 cover the portal authentication steps: parsing the portal page, an operator
        // rejection, fetching the portal page, and the network and SSID checks after
        // authentication.
        case 2021:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("解析portal页面失败", msg.what + "", null));
            break;

         case 2022: { // 认证的时候返回错误
             callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail, WifiReason.None, new ConnectInfo("认证过程中运营商返回失败",  msg.what+"", null));
        break; }

        case 2023:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("获取Portal认证页面失败", msg.what + "", null));
            break;
        case 2024:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("认证后检查网络不通", msg.what + "", null));
            break;
        case 2025:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("认证后检查SSID不匹配", msg.what + "", null));
            break;
        case 2026:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("获取账号异常", msg.what + "", null));
            break;
        // 1002 and 1003 are progress steps: requesting an IP address from the operator, then
        // sending the authentication request.
        case 1002:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.StartConnectToAp,
                    WifiReason.None, new ConnectInfo("StartConnectToAp正在向运营商请求ip地址", msg.what + "", null));
            break;
        case 1003:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.StartLogin, WifiReason.None,
                    new ConnectInfo("正在向运营商发起认证请求", msg.what + "", null));
            break;
        case 2019:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.ConnectFail,
                    WifiReason.None, new ConnectInfo("没有userid", msg.what + "", null));
            break;
        // 1006 reports a successful disconnect, and 1005 reports a connection that still awaits
        // validation.
        case 1006:
            callback.mCallBack.onWifiStateChange(callback.vendor, WifiState.Disconnected, WifiReason.None, new ConnectInfo("断开连接成功", msg.what+"", null));
            break;
        case 1005:
            callback.mCallBack.onWifiStateChange(callback.vendor,
                    WifiState.ConnectedWaitValid, WifiReason.None, new ConnectInfo("连接成功", msg.what+"", null));
            break;
        // Unlisted codes fall through here and report nothing beyond the log line at the top.
        default:
        }
    }
}
