/*
 * Turns accelerometer readings into shake callbacks. resume registers this object with the sensor
 * service and pause unregisters it, so readings arrive only between those calls. Each reading
 * whose magnitude exceeds 2.5 g calls the listener given to setOnShakeListener.
 */
package com.fenrania.kissingfacts;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake when the acceleration, gravity included,
 * goes well past what gravity alone gives.
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		public void onShake();
	}

	private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
	private SensorManager sensorManager;
	private OnShakeListener shakeListener;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		shakeListener = listener;
	}

	public void resume() {
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Example: values (30, 12, 9.81) give a magnitude of about 33.8, which is 3.4 g and passes
		// the threshold. A device at rest reads about 1 g.
		double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		// There is no debounce, so a shake that spans several readings calls onShake once per
		// reading.
		if (gForce > SHAKE_THRESHOLD_GRAVITY && shakeListener != null)
			shakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
