/*
 * Logs in to and out of the BeiWei carrier by starting a BeiWeiTask whose first string parameter
 * names the command. connect first asks callback.cancleConnect() whether this connector may go on,
 * then marks the first card active and default before the login task starts. disconnect starts a
 * logout task without that check.
 */
package com.pingan.pinganwificore.connector.beiwei;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.BeiWeiTask;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

import java.util.List;

public class BeiWeiConnector extends BaseConnector
{
    @Override
    public void connect(WifiCardList cardList, String account)
    {
        LogUtil.debug(logTag + "开始连接运营商北玮网络");

        // The returned list gates the attempt: null lets any connector proceed, otherwise only a
        // list containing this class's name does, and any other list ends the call with an info
        // log.
        List<String> list = callback.cancleConnect();
        if (list == null || list.contains("BeiWeiConnector"))
        {
            super.connect(cardList, account);
            // Only the first card is used, so the list must hold at least one card; it is stored
            // in the inherited defaultCard.
            WifiCard card = cardList.cardList.get(0);
            card.active = true;
            defaultCard = card;
            LogUtil.info(logTag, "openid: " + card.openid);
            BeiWeiTask task = new BeiWeiTask(context, this);

            String[] params = { "BeiWeiAsyncTask.Login", card.openid, card.openKey, account };
            // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute; any other task
            // runs its own execute with the same parameters.
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        else
            LogUtil.info(logTag, "cancleconnect called in BeiWeiConnector connect --> 截断");
    }

    @Override
    public void disconnect()
    {
        LogUtil.debug(logTag + "开始断开运营商北玮网络");
        BeiWeiTask task = new BeiWeiTask(context, this);
        String[] params = { "BeiWeiAsyncTask.Logout" };
        if (!(task instanceof AsyncTask))
            task.execute(params);
        else
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
    }

    @Override
    public boolean isNeedConnectToAp()
    {
        return false;
    }

    @Override
    public boolean isSupportVendor(CarrierType vendor)
    {
        return CarrierType.BEI_WEI == vendor;
    }
}
