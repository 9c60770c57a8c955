/*
 * When the alarm finishes, sets stream 3 (AudioManager.STREAM_MUSIC) to the given volume without
 * showing volume UI, then stops LocalService.
 */
package app.ui;

import android.media.AudioManager;

import com.cn.selnevan.service.LocalService;

public final class VolumeSetListener implements AlarmPlayer.AlarmFinishedListener {
	final LocalService service;

	public VolumeSetListener(LocalService service) {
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
