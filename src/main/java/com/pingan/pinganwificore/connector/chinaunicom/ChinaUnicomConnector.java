/*
 * Logs in to the China Unicom carrier through an UnicomConnector task, using the first card's
 * number, password, area code and uid, and logs out with a second task. connect proceeds only when
 * callback.cancleConnect() returns null or a list naming this class. The chosen card is marked
 * active and stored as defaultCard before the login starts.
 */
package com.pingan.pinganwificore.connector.chinaunicom;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.UnicomConnector;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

import java.util.List;

public class ChinaUnicomConnector extends BaseConnector
{
    public void connect(WifiCardList cardList, String account)
    {
        LogUtil.debug(logTag + "开始连接运营商中国联通网络");

        List<String> list = callback.cancleConnect();
        if(list == null || list.contains("ChinaUnicomConnector"))
        {
        	super.connect(cardList, account);
            // Only the first card is used, so the list must hold at least one card.
            WifiCard card = cardList.cardList.get(0);
            card.active = true;
            defaultCard = card;

            UnicomConnector task = new UnicomConnector(context, this);
            String[] params = new String[] { "login", card.cardNum, card.cardPwd,card.areaCode, "6",card.uid };
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        else
        {
            LogUtil.info(logTag, "cancleconnect called in ChinaUnicomConnector connect --> 截断");
        }
    }

    public void disconnect()
    {
        LogUtil.debug(logTag + "开始断开运营商中国联通网络");
        UnicomConnector task = new UnicomConnector(context, this);
        // Logout passes a fixed second argument instead of the card number used at login.
        String[] params = new String[] { "logout", "13000000000" };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    public boolean isSupportVendor(CarrierType vendor)
    {
        return CarrierType.CHINA_UNICOM == vendor;
    }
}
