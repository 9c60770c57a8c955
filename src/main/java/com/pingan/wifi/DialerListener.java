/*
 * Receives callbacks from the CtWifiApi dialer and relays them as messages to the ChinanetTask
 * handler, where ChinanetMessageHandler handles them. Results travel in msg.obj as boxed ints
 * under the what codes 101 for login, 104 for licence and 106 for logout, and 100 and 102 carry
 * status and connection loss. A successful login also starts the once-a-second heartbeat on the
 * task's timer.
 */
package com.pingan.wifi;

import android.os.Message;

import com.akazam.api.ctwifi.CtWifiApi;

final class DialerListener implements CtWifiApi.IDialerListener {

	final ChinanetTask connector;

	DialerListener(ChinanetTask connector) {
		this.connector = connector;
	}

	@Override
	public void onCheckChinaNetResult(int result) {
		LogUtil.debug((Object) ("CtWifiApi.IDialerListener()  onCheckChinaNetResult arg0===" + result));
	}

	@Override
	public void onConnectionLost() {
		LogUtil.debug((Object) "onConnectionLost");
		connector.handler.sendEmptyMessage(102);
	}

	@Override
	public void onLicenceStateMessage(int licenceState) {
		LogUtil.debug((Object) ("onLicenceStateMessage:" + licenceState));
		connector.handler.sendMessage(Message.obtain(connector.handler, 104, licenceState));
	}

	@Override
	public void onLoginResult(int result) {
		connector.handler.sendMessage(Message.obtain(connector.handler, 101, result));
		LogUtil.debug(result);
		// A result of 0 means success. Any earlier heartbeat is cancelled first so that only one
		// HeartbeatTask runs on the timer, starting at once and repeating every 1000 ms.
		if (result == 0) {
			if (connector.heartbeat != null)
				connector.heartbeat.cancel();
			connector.heartbeat = new HeartbeatTask(connector);
			connector.timer.scheduleAtFixedRate(connector.heartbeat, 0, 1000);
			LogUtil.debug((Object) "scuess");
		} else if (result == -1) {
			LogUtil.debug((Object) "已经连接其他网络");
		}
	}

	@Override
	public void onLoginStatusMessage(int code, int step, int totalStep) {
		connector.handler.sendMessage(Message
				.obtain(connector.handler, 100, "code:" + code + " 当前step：" + step + " 总共totalStep"
						+ totalStep));
		LogUtil.debug((Object) ("code:" + code + " 当前step：" + step + " 总共totalStep" + totalStep));
	}

	@Override
	public void onLogoutStatusMessage(int logoutState) {
		LogUtil.debug((Object) ("onLogoutStatusMessage:" + logoutState));
		connector.handler.sendMessage(Message.obtain(connector.handler, 106, logoutState));
	}
}
