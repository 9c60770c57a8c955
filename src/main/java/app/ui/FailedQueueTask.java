/*
 * Timer task that, on each run, logs a debug line and asks TrackingManager2 to retry the held
 * manager's failed queue.
 */
package app.ui;

import java.util.TimerTask;

/**
 * 失败队列定时Task
 * 
 */
public final class FailedQueueTask extends TimerTask {

	final TrackingManager2 manager;
	public FailedQueueTask(TrackingManager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		AppLog.logDebug("--------失败队列定时器");
		TrackingManager2.retryFailedQueue(manager);
	}

}
