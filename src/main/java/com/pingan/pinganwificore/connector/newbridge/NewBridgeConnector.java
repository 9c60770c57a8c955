/*
 * Connects to the NEW_BRIDGE carrier by running a NewBridgeTask with "login" plus the connect
 * parameter and the first card's number and password. disconnect runs the same task type with
 * "logout". Before anything else, connect asks the callback for cancel types and stops unless this
 * class may proceed.
 */
package com.pingan.pinganwificore.connector.newbridge;

import android.os.AsyncTask;
import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.NewBridgeTask;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;

import java.util.List;

/**
 * 运营商新桥
 */
public class NewBridgeConnector extends BaseConnector {

	private Handler handler = new Handler();

	@Override
	public void connect(WifiCardList cardList, String connectParam) {
		LogUtil.info(logTag + "开始连接运营商新桥网络");
		// A null list lets the connection go on; a non-null list that lacks this class's simple
		// name ends the call before super.connect and before any card is marked active.
		List<String> canceltype = callback.cancleConnect();
		if (canceltype != null && !canceltype.contains(NewBridgeConnector.class
				.getSimpleName())) {
			LogUtil.debug(logTag, "cancleconnect called in "
					+ NewBridgeConnector.class.getSimpleName()
					+ " connect --> 截断");
			return;
		}
		super.connect(cardList, connectParam);
		WifiCard card = cardList.cardList.get(0);
		card.active = true;
		defaultCard = card;
		NewBridgeTask task = new NewBridgeTask(context, this);
		// Order is action, connectParam, card number, card password; NewBridgeTask reads this
		// array.
		String[] params = {"login", connectParam, card.cardNum, card.cardPwd};
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	@Override
	public void disconnect() {
		LogUtil.info(logTag + "开始断开运营商新桥网络");
		NewBridgeTask task = new NewBridgeTask(context, this);
		String[] params = {"logout"};
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	@Override
	public boolean isNeedChangeCard() {
		// Card switching never applies to this carrier.
		return false;
	}

	@Override
	public boolean isSupportVendor(CarrierType type) {
		return CarrierType.NEW_BRIDGE == type;
	}
}
