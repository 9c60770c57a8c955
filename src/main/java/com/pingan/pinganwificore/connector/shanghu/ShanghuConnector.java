/*
 * Connects to and disconnects from the Shanghu network by running ConnectTask in the background,
 * with "login" or "logout" as its first parameter. connect() checks the callback's cancel reasons
 * before it creates a task. No access-point association is requested, and only CarrierType.SHANGHU
 * is claimed as supported.
 */
package com.pingan.pinganwificore.connector.shanghu;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ConnectTask;
import com.pingan.wifi.LogUtil;

import java.util.List;

public class ShanghuConnector extends BaseConnector {
	@Override
	public void connect(String ssid, String pwd) {
		LogUtil.log(logTag + "开始连接商户网络");
		super.connect(ssid, pwd);
    	List<String> reasons = callback.cancleConnect();
    	// A non-null list that lacks "ShanghuConnector" cuts the connect short. A null list, or
    	// one that names this connector, lets the login task start.
    	boolean isCancelled = (reasons != null && !reasons.contains("ShanghuConnector"));
    	if (isCancelled) {
    		LogUtil.logWithTag(logTag, "cancleconnect called in ShanghuConnector connect --> 截断");
    	}else {
    		ConnectTask<ShanghuConnector> connectTask = new ConnectTask<ShanghuConnector>(context, this);
    		String[] params = {"login", ssid, pwd};
    		// When ConnectTask is an AsyncTask, the instrumented execute runs it; otherwise it
    		// executes directly. Either way it receives ["login", ssid, pwd].
    		if (!(connectTask instanceof AsyncTask)) {
    			connectTask.execute(params);
    		} else {
    			NBSAsyncTaskInstrumentation.execute((AsyncTask) connectTask, params);
    		}
    	}
	}

	@Override
	public void disconnect() {
		LogUtil.log(logTag + "开始断开商户网络");
		ConnectTask<ShanghuConnector> disconnectTask = new ConnectTask<ShanghuConnector>(context, this);
		// Uses the same task type as connect; only the single "logout" command differs.
		String[] params = {"logout"};
		if (!(disconnectTask instanceof AsyncTask)) {
			disconnectTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) disconnectTask, params);
		}
	}

	@Override
	public boolean isNeedConnectToAp() {
		return false;
	}

	@Override
	public boolean isSupportVendor(CarrierType carrierType) {
		// The constant is compared first, so a null carrierType simply returns false.
		return CarrierType.SHANGHU == carrierType;
	}

}
