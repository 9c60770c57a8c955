/*
 * Connects to and disconnects from the CMCC carrier network by starting a CmccAuthTask in the
 * background, with a "login" or "logout" command and an open key. The open key is saved during
 * connect and reused by disconnect, so disconnect must run after a connect that got past the
 * cancel check. A connect stops early when the callback's cancleConnect list is non-null and does
 * not contain "CmccConnector".
 */
package com.pingan.pinganwificore.connector.cmcc;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.pinganwificore.wifi.WifiEngine;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.CmccAuthTask;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

import java.util.List;

public class CmccConnector extends BaseConnector {
	/**
	 * Copied from the first card in connect; stays null until that branch has run, and disconnect
	 * passes it as is.
	 */
	private String openKey;

    @Override
    public boolean isSupportVendor(CarrierType AppVendor) {
        if (CarrierType.CMCC == AppVendor) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connect(WifiCardList cardList, String ssid) {
        LogUtil.debug(logTag + "开始连接运营商中国移动网络");

        List<String> canceledList = this.callback.cancleConnect();
        // A null list, or a list that names this connector, lets the connect go on.
        if(canceledList != null && !canceledList.contains("CmccConnector")) {
            LogUtil.info(logTag, "cancleconnect called in CmccConnector connect --> 截断");
        } else {
            super.connect(cardList, ssid);

            // Only the first card is used; an empty card list throws IndexOutOfBoundsException
            // here.
            WifiCard card = cardList.cardList.get(0);
            card.active = true;
            this.openKey = card.openKey;
            this.defaultCard = card;
            CmccAuthTask connectTask = new CmccAuthTask(this.context, this, ssid);

            String[] params = new String[]{"login", this.openKey};
            // AsyncTask instances go through NBSAsyncTaskInstrumentation.execute with the same
            // params; other tasks are run with execute directly.
            if (!(connectTask instanceof AsyncTask)) connectTask.execute(params);
            else NBSAsyncTaskInstrumentation.execute((AsyncTask)connectTask, params);
        }
    }

    @Override
    public void disconnect() {
        LogUtil.debug(logTag + "开始断开运营商中国移动网络");

        // The SSID comes from WifiEngine's current network, not from the ssid given to connect.
        CmccAuthTask disconnectTask = new CmccAuthTask(this.context, this, WifiEngine.getInstance().getCurrentSsid());
        String[] params = new String[]{"logout", this.openKey};
        if (!(disconnectTask instanceof AsyncTask)) disconnectTask.execute(params);
        else NBSAsyncTaskInstrumentation.execute((AsyncTask)disconnectTask, params);
    }

}
