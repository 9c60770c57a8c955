/*
 * Simulates a carrier connection for development tests. init reads up to seven positional
 * parameters: the supplier name, three yes/no flags, then three stage outcomes. connect and
 * disconnect each start a SimulatedConnector task with "login" or "logout", and every stage
 * outcome is drawn again by parseAdaptiveAuthResult each time a task is built. A random stage can
 * therefore succeed on connect and fail on disconnect. init should run first; until then vendor
 * stays NO and all three outcomes default to "0", which means random.
 */
package com.pingan.pinganwificore.connector.mock;

import android.content.Context;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.pingan.pinganwificore.connector.BaseConnector;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.SimulatedConnector;
import com.pingan.wifi.StringUtils;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.WifiSdkCallback;

import java.util.Random;

/**
 * 模拟连接类(仅用于开发测试),由参数控制各个阶段的结果,如果为1认为测试成功,如果为2返回测试失败,如果填写的为其他字段,代表随机
 */
public class MockConnector extends BaseConnector {

	// 运营商名称
	private String supplierName = "";
	// 运营商分类
	private CarrierType vendor = CarrierType.NO;

	// 是否需要连接
	private boolean needConnectToAp = true;
	// 是否需要有效性校验
	private boolean needCardValidCheck = false;
	// 是否需要切换号码
	private boolean needChangeCard = false;

	// 连接热点阶段结果(0/1/2)
	private String connectResult = "0";
	// 认证阶段结果(0/1/2)
	private String authResult = "0";
	// 断开热点阶段结果(0/1/2)
	private String disconnectResult = "0";

	@Override
	public void connect(WifiCardList cardList, String connectParam) {
		super.connect(cardList, connectParam);
		LogUtil.info(logTag + "开始模拟连接运营商[" + vendor.nickname + "]网络");
		// Needs a non-empty card list; the first card is marked active and becomes defaultCard.
		WifiCard card = cardList.cardList.get(0);
		card.active = true;
		defaultCard = card;
		SimulatedConnector task = new SimulatedConnector(this, vendor, parseAdaptiveAuthResult(connectResult),
				parseAdaptiveAuthResult(authResult), parseAdaptiveAuthResult(disconnectResult));
		String[] params = {"login"};
		// If the task is an AsyncTask it is started through NBSAsyncTaskInstrumentation, otherwise
		// by its own execute; both paths get the same one-element params array.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	@Override
	public void disconnect() {
		LogUtil.info(logTag + "开始模拟断开运营商[" + vendor.nickname + "]网络");
		SimulatedConnector task = new SimulatedConnector(this, vendor, parseAdaptiveAuthResult(connectResult),
				parseAdaptiveAuthResult(authResult), parseAdaptiveAuthResult(disconnectResult));
		String[] params = {"logout"};
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	/**
	 * 对inner里直接传递的参数进行处理,返回一个结果: 1为成功,2为失败,其他为随机
	 * 
	 * @param value
	 *            0/1/2
	 */
	private static boolean parseAdaptiveAuthResult(String value) {
		boolean result = true;
		if ("1".equals(value)) {
			result = true;
		} else if ("2".equals(value)) {
			result = false;
		} else {
			// nextInt(1000) gives 0..999, and only 801..999 (199 of 1000) fail, so an unknown
			// value such as "0" succeeds about 80% of the time.
			if (new Random().nextInt(1000) > 800) {
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	@Override
	public void cancelConnect() {
	}

	@Override
	public boolean isSupportVendor(CarrierType type) {
		return super.isSupportVendor(type);
	}

	@Override
	public void init(Context context, WifiSdkCallback callback,
			String[] initParams) {
		super.init(context, callback, initParams);
		// Parameters are positional: index 0 is the supplier name, 1..3 are flags that are true
		// only for exactly "1", and 4..6 are stage results. Empty entries keep their defaults and
		// indexes above 6 are ignored. For example {"", "1", "", "0", "2"} leaves vendor NO, sets
		// needConnectToAp true and needChangeCard false, and forces the connect stage to fail.
		if (initParams != null) {
			for (int i = 0; i < initParams.length; i++) {
				String initParam = initParams[i];
				if (StringUtils.isEmpty(initParam)) {
					continue;
				}
				// 初始化的参数
				String param = initParam.trim();
				// 参数0 ,运营商名称
				if (i == 0) {
					supplierName = param.trim();
					// vendor supplies the nickname used in logs and is handed to every
					// SimulatedConnector.
					vendor = SupplierConfig.getWifiTypeByName(supplierName);
				}
				// 参数1 ,是否需要连接
				else if (i == 1) {
					needConnectToAp = "1".equals(param);
				}
				// 参数2, 是否需要卡校验
				else if (i == 2) {
					needCardValidCheck = "1".equals(param);
				}
				// 参数3, 是否需要切换号码
				else if (i == 3) {
					needChangeCard = "1".equals(param);
				}
				// 参数4到6,连接各个阶段的返回结果
				else if (i == 4) {
					connectResult = param;
				} else if (i == 5) {
					authResult = param;
				} else if (i == 6) {
					disconnectResult = param;
				}
			}
		}
	}

	@Override
	public boolean isNeedConnectToAp() {
		return needConnectToAp;
	}

	@Override
	public boolean isNeedChangeCard() {
		return needChangeCard;
	}

	@Override
	public boolean isCardValid(WifiCard card) {
		// 是否需要校验
		if (needCardValidCheck) {
			return super.isCardValid(card);
		} else {
			return true;
		}
	}
}
