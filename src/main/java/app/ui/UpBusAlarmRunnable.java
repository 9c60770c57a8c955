/*
 * Runnable that, when run, posts an empty message 0 to the static UpBusAlarmService.handler.
 */
package app.ui;

import com.cn.selnevan.service.UpBusAlarmService;

public final class UpBusAlarmRunnable implements Runnable {
    final UpBusAlarmService service;

    public UpBusAlarmRunnable(UpBusAlarmService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        UpBusAlarmService.handler.sendEmptyMessage(0);
    }
}
