/*
 * Connects to and disconnects from the FengChuan carrier network with background tasks run on
 * AsyncTask.THREAD_POOL_EXECUTOR. Connect gives the first card's openid and open key to a
 * BaseWifiTask, and disconnect starts a WifiBackgroundTask with no card data. A connect stops
 * early when the callback's cancleConnect list is non-null and does not contain
 * "FengChuanConnector". Both tasks get an empty Void array, so all input comes through their
 * constructors.
 */
package com.pingan.pinganwificore.connector.fengchuan;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.BaseWifiTask;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiBackgroundTask;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiConnector;

import java.util.List;
import java.util.concurrent.Executor;

public class FengChuanConnector extends BaseConnector implements WifiConnector {

    @Override
    public boolean isSupportVendor(CarrierType appVendor) {
        if (CarrierType.FENG_CHUAN == appVendor) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void connect(WifiCardList cardList, String ssid) {
        LogUtil.debug(logTag + "开始连接运营商丰川移动网络");

        List<String> canceledList = this.callback.cancleConnect();
        // A null list, or a list that names this connector, lets the connect go on.
        if(canceledList != null && !canceledList.contains("FengChuanConnector")) {
            LogUtil.info(logTag, "cancleconnect called in FengChuanConnector connect --> 截断");
        } else {
            super.connect(cardList, ssid);

            // Only the first card is used; an empty list throws IndexOutOfBoundsException.
            WifiCard card = cardList.cardList.get(0);
            card.active = true;
            this.defaultCard = card;
            BaseWifiTask connectTask = new BaseWifiTask(this.context, this, card.openid, card.openKey);
            Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
            Void[] params = new Void[0];
            // AsyncTask instances go through NBSAsyncTaskInstrumentation.executeOnExecutor; other
            // tasks call executeOnExecutor directly, with the same executor and params.
            if (!(connectTask instanceof AsyncTask)) connectTask.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
            else NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask)connectTask, THREAD_POOL_EXECUTOR, params);
        }
    }

    @Override
    public void disconnect() {
        LogUtil.debug(logTag + "开始断开运营商丰川移动网络");

        // Disconnect uses only the context and this connector, so it does not depend on a previous
        // connect.
        WifiBackgroundTask disconnectTask = new WifiBackgroundTask(this.context, this);
        Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
        Void[] params = new Void[0];
        if (!(disconnectTask instanceof AsyncTask)) disconnectTask.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        else NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask)disconnectTask, THREAD_POOL_EXECUTOR, params);
    }


}
