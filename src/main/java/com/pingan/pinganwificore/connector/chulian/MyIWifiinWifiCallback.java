/*
 * Receives events from the Wifiin SDK, both for member binding and for the Wi-Fi connection, and
 * turns them into logs, event reports and handler messages. Error, progress and bind-failure codes
 * are posted unchanged as message codes to a WifiinCallbackHandler built with this instance.
 * Address fields set through setAddressByConnectSuccess are held until onConnectSuccess, which
 * uploads them with the access point info through WifiinSDK.
 */
package com.pingan.pinganwificore.connector.chulian;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.pingan.wifi.CarrierType;
import com.pingan.wifi.EventReporter;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiSdkCallback;
import com.pingan.wifi.WifiinCallbackHandler;
import com.evtatix.demo.sdk.IWifiinMemberBindCallback;
import com.evtatix.demo.sdk.IWifiinWifiCallback;
import com.evtatix.demo.sdk.WifiinSDK;

public class MyIWifiinWifiCallback implements IWifiinMemberBindCallback, IWifiinWifiCallback
{
    /**
     * Named message codes private to this class; the callbacks below forward whatever int code the
     * SDK gives without mapping it to these names.
     */
    @SuppressWarnings("unused")
    private static final int MSG_WIFI_NONSUPPORT = 2001;
    @SuppressWarnings("unused")
    private static final int MSG_WIFI_NOPOSSIBLE = 2002;
    private static final int MSG_REQUEST_IP = 1002; //正在获取IP
    @SuppressWarnings("unused")
    private static final int MSG_START_APPROVE_REQUEST = 1003; //开始认证,正在请求认证
    private static final int MSG_CONNECTING = 1004; //正在连接

    private static final int MSG_CONNECTED_SUCCESS = 1005; //连接成功

    private static final int MSG_DISCONNECT_SUCCESS = 1006; //断开连接
    
    @SuppressWarnings("unused")
    private static final int MSG_DEVICE_NONSUPPORT = 2006; //当前设备不支持
    private static final int MSG_LICENSE_ACCOMPLISH = 2008;

    private static final int MSG_SEND_NONPERMIT = 2009; //禁止发送
    private static final int MSG_PERDON_CROWD = 2010;

    @SuppressWarnings("unused")
    private static final int MSG_USERID_NON = 2019;
    @SuppressWarnings("unused")
    private static final int MSG_LOCACHECK_FAIL = 2020;
    @SuppressWarnings("unused")
    private static final int MSG_ANALYZE_PORTAL_FAIL = 2021;
    @SuppressWarnings("unused")
    private static final int MSG_OPERATOR_RETU_FAIL = 2022;
    @SuppressWarnings("unused")
    private static final int MSG_GET_PORTAL_APPROVE_FAIL = 2023;
    @SuppressWarnings("unused")
    private static final int MSG_NETWORK_FAIL = 2024;
    @SuppressWarnings("unused")
    private static final int MSG_SSID_NOMATCHING = 2025;
    @SuppressWarnings("unused")
    private static final int MSG_GET_ACCOUNT_LOST = 2026;
    @SuppressWarnings("unused")
    private static final int MSG_INVALID_TOKEN = 2028;
    @SuppressWarnings("unused")
    private static final int MSG_WIFIIN_OPEN_CARD_LOST = 2031;
    private static final int MSG_TIME_OVER = 2018; // 请求时间超时


    private static final String TAG = "WifiSdk";

    private static final int MSG_WEIBANGDING = 2013; //未绑定
    private static final int MSG_BANGDING_FAIL = 2004; //绑定不成功

    private static final int MSG_GET_IP_FAIL = 2016;

    private static final int MSG_SERVER_MSG = 2015; // 服务器返回信息
    private static final int MSG_NETWORK_LOST = 2014; // 网络连接失败
    public CarrierType vendor = CarrierType.CHU_LIAN;
    public WifiSdkCallback mCallBack;

    private Context mContext;

    /**
     * Address set by setAddressByConnectSuccess; all eight fields stay null until that call.
     */
    private String mNation;
    private String mProvince;
    private String mDistrict;
    private String mCity;

    private String mStreet;
    private String mStreetNumber;
    private String mLatitude;
    private String mLongitude;

    /**
     * Receives every code posted by onConnectError, onConnectProgress and onFail.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new WifiinCallbackHandler(this);


    /**
     * Stores the context used for event reports and for getting WifiinSDK through the application
     * context.
     */
    public MyIWifiinWifiCallback(Context context, final WifiSdkCallback callback)
    {
    	mContext = context;
        this.mCallBack = callback;
    }


    @Override
    public void heartbeat(int arg0)
    {
        // Only 1 counts as a successful heartbeat; any other value is logged as a failure.
        if (arg0 == 1)
        {
            LogUtil.debug((Object) "心跳成功");

        }
        else
        {
            LogUtil.debug((Object) "心跳失败");
        }
    }


    @Override
    public void onConnectError(int code, String error)
    {
        // A zero delay still queues the code as a message, so the handler processes it later from
        // its message queue rather than inside this callback.
        handler.sendEmptyMessageDelayed(code, 0);
        System.out.println(code + "   : msg" + error);
        LogUtil.debug((Object) (code + " : msg" + error));
    }


    @Override
    public void onConnectProgress(int code, String error)
    {

        LogUtil.debug((Object) (code + " : msg" + error));
        handler.sendEmptyMessageDelayed(code, 0);
    }


    @Override
    public void onConnectSuccess()
    {

        LogUtil.debug((Object) ("onConnectSuccess热点连接成功了mNation " + mNation));

        // Upload is skipped only when mNation is the empty string. Before any address is set
        // mNation is null, the check passes, and String.valueOf turns the null coordinates into
        // the text "null".
        if (!"".equals(mNation))
            WifiinSDK.getInstance(mContext.getApplicationContext()).upLoadApInfo(mNation, mProvince, mCity, mDistrict, mStreet, mStreetNumber, String.valueOf(mLatitude), String.valueOf(mLongitude), 1);


    }


    /**
     * Disconnect results are only logged; neither one posts to handler nor reports an event.
     */
    @Override
    public void onDisconnectError(String error)
    {
        System.out.println("onDisconnectError  :  " + error);
        LogUtil.debug((Object) ("onDisconnectError=" + error));
        LogUtil.debug((Object) "下线失败");
    }


    @Override
    public void onDisconnectSuccess()
    {
        LogUtil.debug((Object) "下线成功");
    }


    @Override
    public void onFail(int code, String error)
    {
        // The bind failure is reported as a tracking event and logged, then posted to handler like
        // the connect codes.
        EventReporter.reportEvent(mContext, "流程追踪", "13绑定WiFiin会员失败", code + ":" + error, null, null);
        System.out.println(code + "  :  " + error);
        LogUtil.debug((Object) ("绑定失败 --> errorCode:" + code + "  message:"
            + error));
        handler.sendEmptyMessageDelayed(code, 0);
    }


    @Override
    public void onSuccess()
    {
        LogUtil.debug((Object) "绑定成功");
        // A successful bind is only logged and reported; nothing is posted to handler.
        EventReporter.reportEvent(mContext, "流程追踪", "13绑定WiFiin会员成功", null, null, null);
    }


    /**
     * Time updates are ignored.
     */
    @Override
    public void onUpdateTime(long arg0)
    {


    }


    /**
     * Stores the address and coordinates for the access point upload on connect success.
     */
    public void setAddressByConnectSuccess(String nation, String province, String district, String city, String street, String streetNumber, String latitude, String longitude)
    {
        mNation = nation;
        mProvince = province;
        mDistrict = district;
        mCity = city;
        mStreet = street;
        mStreetNumber = streetNumber;
        mLatitude = latitude;
        mLongitude = longitude;

        LogUtil.debug((Object) ("MyIWifiinWifiCallback:" + mNation + " mProvince :" + mProvince + " mDistrict :" + mDistrict));
    }


    /**
     * 找到wifi热点
     */
    @Override
    public void wifiFound()
    {

    }


    /**
     * Signal loss is only logged; no field changes and no handler message is sent.
     */
    @Override
    public void wifiLose()
    {
        LogUtil.debug((Object) "当前失去WiFi信号");
    }




}
