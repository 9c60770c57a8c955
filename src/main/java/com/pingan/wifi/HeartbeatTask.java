/*
 * A TimerTask that posts the empty message 201 to the ChinanetTask handler each time the timer
 * fires.
 */
package com.pingan.wifi;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask
{
	final ChinanetTask connector;

	HeartbeatTask(ChinanetTask connector)
	{
		this.connector = connector;
	}

	@Override
	public final void run()
	{
		connector.handler.sendEmptyMessage(201);
	}
}
