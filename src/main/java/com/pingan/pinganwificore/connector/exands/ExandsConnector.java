/*
 * Connects to and disconnects from the Exands carrier network with background tasks run on
 * AsyncTask.THREAD_POOL_EXECUTOR. Connect passes the first card's open key to a WifiAsyncTaskBase,
 * and disconnect starts a WifiAsyncTaskImpl with no key. A connect stops early when the callback's
 * cancleConnect list is non-null and does not contain "ExandsConnector".
 */
package com.pingan.pinganwificore.connector.exands;

import android.os.AsyncTask;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiAsyncTaskBase;
import com.pingan.wifi.WifiAsyncTaskImpl;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

import java.util.List;
import java.util.concurrent.Executor;

public class ExandsConnector extends BaseConnector {

	@Override
	public boolean isSupportVendor(CarrierType appVendor) {
		if (CarrierType.EXANDS == appVendor) {
			return true;
		} else {
			return false;
		}
	}

    @Override
    public void connect(WifiCardList cardList, String ssid) {
        Log.d(logTag, ("开始连接运营商兴融移动网络"));

        List<String> canceledList = this.callback.cancleConnect();
        // A null list, or a list that names this connector, lets the connect go on.
        if(canceledList != null && !canceledList.contains("ExandsConnector")) {
            LogUtil.info(logTag, "cancleconnect called in ExandsConnector connect --> 截断");
        } else {
            super.connect(cardList, ssid);

            // Only the first card is used; an empty list throws IndexOutOfBoundsException.
            WifiCard card = cardList.cardList.get(0);
            card.active = true;
            this.defaultCard = card;
            WifiAsyncTaskBase connectTask = new WifiAsyncTaskBase(this.context, this, card.openKey);
            // The shared thread pool lets this task run in parallel with other AsyncTasks instead
            // of queueing on the serial default executor.
            Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

            // Neither task takes any params; all input goes through the constructor.
            Void[] params = new Void[0];
            if (!(connectTask instanceof AsyncTask)) connectTask.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
            else NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask)connectTask, THREAD_POOL_EXECUTOR, params);
        }
    }

	@Override
	public void disconnect() {
        Log.d(logTag, ("开始断开运营商兴融移动网络"));

        // Disconnect needs no card data and does not depend on a previous connect.
        WifiAsyncTaskImpl disconnectTask = new WifiAsyncTaskImpl(this.context, this);
        Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

        Void[] params1 = new Void[0];
        if (!(disconnectTask instanceof AsyncTask))
            disconnectTask.executeOnExecutor(THREAD_POOL_EXECUTOR, params1);
        else
            NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) disconnectTask, THREAD_POOL_EXECUTOR, params1);
    }

}
