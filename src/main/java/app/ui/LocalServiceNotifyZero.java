/*
 * Runnable that, when run, posts an empty message 0 to the static LocalService.handler.
 */
package app.ui;

import com.cn.selnevan.service.LocalService;

public final class LocalServiceNotifyZero implements Runnable {
	final LocalService service;

	public LocalServiceNotifyZero(LocalService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		LocalService.handler.sendEmptyMessage(0);
	}
}
