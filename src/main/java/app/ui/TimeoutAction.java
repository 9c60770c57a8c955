/*
 * UI-thread half of the banner retry: calls onPrepare, then cancels and clears the owner's timer.
 */
package app.ui;

final class TimeoutAction implements Runnable {
	final TimeoutTask task;
	
	TimeoutAction(TimeoutTask parent){
		task = parent;
	}
	
	@Override
	public final void run() {
		// start prepare
		task.owner.onPrepare();
		
		// timer release
		task.owner.timeoutTimer.cancel();
		task.owner.timeoutTimer = null;
	}
}
