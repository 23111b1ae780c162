/*
 * Feeds raw accelerometer, orientation and gyroscope events into a shared StepTracker, and copies
 * each into SensorBridge while recording is on. Accelerometer samples update lastAccel, a gravity
 * estimate and the tracker's moving or still motionState. Orientation samples fill a heading ring,
 * decide hasMotion and smooth the yaw held in orientation[0]. StepTracker.processWindow later
 * reads lastAccel and orientation on its own timer thread, so these writes and those reads happen
 * on different threads.
 */
package location.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import location.sensor.indoor.SensorBridge;

public class SensorEventHandler implements SensorEventListener {

    public final StepTracker tracker;

    public SensorEventHandler(StepTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values;
        switch (event.sensor.getType()) {
            // Platform sensor type 1 is TYPE_ACCELEROMETER, 3 is TYPE_ORIENTATION and 4 is
            // TYPE_GYROSCOPE.
            case 1:
                values = event.values.clone();
                // lastAccel gets its own copy, so the gravity math below never changes what
                // processWindow reads.
                tracker.lastAccel = (float[]) values.clone();
                if (tracker.sensorsEnabled && SensorBridge.isAvailable()) {
                    SensorBridge.record(1, values, event.timestamp);
                }
                // low-pass filter keeps gravity; the remainder is the linear acceleration
                float highPass = 0.8f;
                float lowPass = 1.0f - highPass;
                float[] gravity = tracker.gravity;
                // Each sample moves the gravity estimate 20% toward the reading. Starting from 0
                // with a constant 9.8, it reaches 1.96 after one sample and about 9.69 after
                // twenty.
                gravity[0] = (tracker.gravity[0] * highPass) + (values[0] * lowPass);
                gravity[1] = (tracker.gravity[1] * highPass) + (values[1] * lowPass);
                gravity[2] = (tracker.gravity[2] * highPass) + (values[2] * lowPass);
                float[] linearAcceleration = new float[3];
                linearAcceleration[0] = values[0] - gravity[0];
                linearAcceleration[1] = values[1] - gravity[1];
                linearAcceleration[2] = values[2] - gravity[2];
                tracker.accelSamples += 1;
                // The first 20 samples only warm up the filter; the same count also gates
                // StepTracker.processWindow and its getters.
                if (tracker.accelSamples >= 20) {
                    // m is the squared magnitude, so 4.0 stands for 2 m/s² of linear acceleration
                    // and the still threshold below for about 0.1 m/s².
                    double m = (double) (((linearAcceleration[0] * linearAcceleration[0]) + (linearAcceleration[1] * linearAcceleration[1])) + (linearAcceleration[2] * linearAcceleration[2]));
                    // Hysteresis: still (0) turns moving only above 4.0, and moving turns still
                    // only below about 0.01. Values in between keep the current state.
                    if (tracker.motionState == 0) {
                        if (m > 4.0d) {
                            tracker.motionState = 1;
                            return;
                        }
                        return;
                    } else if (m < 0.009999999776482582d) {
                        tracker.motionState = 0;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                values = (float[]) event.values.clone();
                if (tracker.sensorsEnabled) {
                    if (SensorBridge.isAvailable()) {
                        SensorBridge.record(5, values, event.timestamp);
                    }
                }
                // headingSamples is a 20-slot ring of azimuth readings. headingIndex wraps at
                // headingWindow, which must not exceed the array length.
                tracker.headingSamples[tracker.headingIndex] = (double) values[0];
                tracker.headingIndex += 1;
                if (tracker.headingIndex == tracker.headingWindow) {
                    tracker.headingIndex = 0;
                }
                tracker.orientSamples += 1;
                // Until 20 orientation samples have arrived, hasMotion and orientation stay as
                // they were.
                if (tracker.orientSamples >= 20) {
                    boolean hasMotion = false;
                    int i = 0;
                    while (i < tracker.headingWindow) {
                        // hasMotion becomes true as soon as any buffered azimuth exceeds 1e-7. A
                        // window holding only zero readings counts as no motion.
                        if (tracker.headingSamples[i] <= 1.0E-7d) {
                            i++;
                        } else {
                            hasMotion = true;
                            break;
                        }
                    }
                    tracker.hasMotion = hasMotion;
                    if (!tracker.hasMotion) {
                        // gyroSensor holds the orientation sensor, so a motionless window stops
                        // further orientation events. hasMotion and the yaw then stay frozen until
                        // that sensor is registered again.
                        tracker.sensorManager.unregisterListener(tracker.sensorListener, tracker.gyroSensor);
                    }
                    double currYaw = tracker.orientation[0];
                    // The yaw change is wrapped into [-180, 180], so the filter turns the short
                    // way across north.
                    currYaw = ((double) values[0]) - currYaw;
                    if (currYaw < -180.0d) {
                        currYaw += 360.0d;
                    } else if (currYaw > 180.0d) {
                        currYaw -= 360.0d;
                    }
                    // Yaw moves 70% of the way. From 350 with a reading of 10, the change of -340
                    // wraps to 20 and the result is 364, which is not wrapped back here.
                    tracker.orientation[0] = tracker.orientation[0] + (0.7d * currYaw);
                    tracker.orientation[1] = (double) values[1];
                    tracker.orientation[2] = (double) values[2];
                    return;
                }
                return;
            case 4:
                // Gyroscope events are only forwarded for recording; they change no tracker state.
                values = (float[]) event.values.clone();
                if (tracker.sensorsEnabled && SensorBridge.isAvailable()) {
                    SensorBridge.record(4, values, event.timestamp);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
