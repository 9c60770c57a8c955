/*
 * Rotates the AMap my-location marker to follow the device heading. An orientation-sensor listener
 * is registered in onResume and unregistered in onPause. Each reading's first value is negated and
 * applied as the rotation angle, but only once a subclass has set aMap.
 */
package com.cn.selnevan.base;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.amap.api.maps.AMap;

public class BaseMapActivity_2 extends BaseActivity {
	public AMap aMap;
	private SensorManager sensorManager;
	private SensorListener sensorListener = new SensorListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		@SuppressWarnings("deprecation")
		Sensor orietationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(sensorListener, orietationSensor, SensorManager.SENSOR_DELAY_GAME);
		super.onResume();

	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}

	// Rotates the my-location marker with the device heading
	final class SensorListener implements SensorEventListener {

		@Override
		public final void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public final void onSensorChanged(SensorEvent event) {

			if (aMap != null) {
				// values[0] is the azimuth in degrees; negating it turns 90 into -90 before it is
				// passed to the map.
				float x = event.values[0];
				float sensorAngle = -x;
				aMap.setMyLocationRotateAngle(sensorAngle);
			}
		}

	}

}
