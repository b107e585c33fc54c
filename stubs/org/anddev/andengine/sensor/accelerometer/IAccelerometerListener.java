package org.anddev.andengine.sensor.accelerometer;

/** Stand-in for the engine: told of each accelerometer reading. */
public interface IAccelerometerListener {
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData);
}
