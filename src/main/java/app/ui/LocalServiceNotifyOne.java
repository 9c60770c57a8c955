/*
 * Runnable that, when run, posts an empty message 1 to the static LocalService.handler.
 */
package app.ui;

import com.cn.selnevan.service.LocalService;

public final class LocalServiceNotifyOne implements Runnable {
	final LocalService service;

	public LocalServiceNotifyOne(LocalService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		LocalService.handler.sendEmptyMessage(1);
	}
}
