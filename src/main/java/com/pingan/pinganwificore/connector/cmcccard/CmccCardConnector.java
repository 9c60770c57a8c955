/*
 * Connects to the CMCC card network by starting a CmccCardTask with "login" and the first card's
 * number and password. Disconnect only writes a log line and starts no task.
 */
package com.pingan.pinganwificore.connector.cmcccard;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.CmccCardTask;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

public class CmccCardConnector extends BaseConnector {

    @Override
    public boolean isSupportVendor(CarrierType appVendor) {
        if (CarrierType.CMCC_CARD == appVendor) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connect(WifiCardList cardList, String ssid) {
        LogUtil.debug(this.logTag + ("开始连接运营商中国移动1网络"));

        // The base connect runs first; the card fields below are set after it.
        super.connect(cardList, ssid);

        // Only the first card is used; an empty list throws IndexOutOfBoundsException.
        WifiCard card = cardList.cardList.get(0);
        card.active = true;
        this.defaultCard = card;
        CmccCardTask connectTask = new CmccCardTask(this.context, this);

        // Params are ordered command, card number, card password.
        String[] params = new String[]{"login", card.cardNum, card.cardPwd};
        if (!(connectTask instanceof AsyncTask)) connectTask.execute(params);
        else NBSAsyncTaskInstrumentation.execute((AsyncTask)connectTask, params);
    }

    @Override
    public void disconnect() {
        // No logout task is started here.
        LogUtil.debug(this.logTag + "开始断开运营商中国移动1网络");
    }



}
