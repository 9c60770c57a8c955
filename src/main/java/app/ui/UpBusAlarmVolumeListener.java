/*
 * When the alarm finishes, sets stream 3 (AudioManager.STREAM_MUSIC) to the volume passed in, with
 * no flags so no volume UI shows, then stops UpBusAlarmService.
 */
package app.ui;

import android.media.AudioManager;

import com.cn.selnevan.service.UpBusAlarmService;

public final class UpBusAlarmVolumeListener implements
		AlarmPlayer.AlarmFinishedListener {
	final UpBusAlarmService service;

	public UpBusAlarmVolumeListener(UpBusAlarmService service) {
		this.service = service;
	}

	@Override
	public final void onFinished(int volume) {
		((AudioManager) service
				.getSystemService(service.AUDIO_SERVICE))
				.setStreamVolume(3, volume, 0);
		this.service.stopSelf();
	}
}
