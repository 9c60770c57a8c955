/*
 * Logs in to the ChuLian carrier with the account and the last known nation, province and city,
 * and logs out through the same ChuLianTask. init builds the MyIWifiinWifiCallback this class
 * keeps. setBdLocationData stores the location fields for the next login and also hands the full
 * address to that callback, which uploads it after a connection succeeds. No card from the card
 * list is read.
 */
package com.pingan.pinganwificore.connector.chulian;

import android.content.Context;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.ChuLianTask;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiSdkCallback;

import java.util.List;

public class ChuLianConnector extends BaseConnector
{

    /**
     * Location fields start empty, so a login before any setBdLocationData call sends empty
     * strings for nation, province and city.
     */
    private String nation = "";
    private String province = "";
    private String district = "";
    private String city = "";
    private String street = "";
    private String streetNumber = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Created in init; null before then.
     */
    private MyIWifiinWifiCallback wifiinCallback;

    public void connect(
        WifiCardList cardList, String account)
    {
        LogUtil.debug(logTag + "开始连接运营商初联网络");
        List<String> list = callback.cancleConnect();

        // Proceeds when the cancel list is null or names this class; unlike the card-based
        // connectors it skips super.connect and reads no card.
        if(list == null || list.contains("ChuLianConnector"))
        {
        	ChuLianTask task = new ChuLianTask(context, this);
            String[] params = new String[] { "login", account, nation, province, city };
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        else
        {
            LogUtil.info(logTag, "cancleconnect called in ChuLianConnector connect --> 截断");
        }
    }

    public void disconnect()
    {
        LogUtil.debug(logTag + "开始断开运营商北玮网络");
        ChuLianTask task = new ChuLianTask(context, this);
        String[] params = new String[] { "logout" };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    /**
     * Sets context and callback directly and creates the callback object that setBdLocationData
     * and getWifiinCallback rely on, so it must run before either is used.
     */
    public void init(Context context, WifiSdkCallback callback, String[] params)
    {
        this.context = context;
        this.callback = callback;
        wifiinCallback = new MyIWifiinWifiCallback(context, callback);
    }

    public boolean isNeedConnectToAp()
    {
        return false;
    }

    public boolean isSupportVendor(CarrierType data)
    {
        return CarrierType.CHU_LIAN == data;
    }

    public void setBdLocationData(String nation, String province, String district, String city, String street, String streetNumber, String latitude, String longitude)
    {
        // Keeps the location locally for the next login and forwards it to wifiinCallback.
        super.setBdLocationData(nation, province, district, city, street, streetNumber, latitude, longitude);
        this.nation = nation;
        this.province = province;
        this.district = district;
        this.city = city;
        this.street = street;
        this.streetNumber = streetNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        // Throws NullPointerException if init has not run, since wifiinCallback is only created
        // there.
        wifiinCallback.setAddressByConnectSuccess(nation, province, district, city, street, streetNumber, latitude, longitude);
        LogUtil.debug(logTag + "province=" + this.province + "district=" + this.district + "city="
                + this.city);
        LogUtil.debug(logTag + "street=" + this.street + "streetNumber=" + this.streetNumber
                + "latitude=" + this.latitude + "longitude=" + this.longitude);
    }



    public MyIWifiinWifiCallback getWifiinCallback()
    {
        return wifiinCallback;
    }
}
