/*
 * Turns accelerometer and orientation readings into walking steps and dead-reckoned positions.
 * SensorEventHandler writes lastAccel, gravity, orientation and the sample counters on the sensor
 * thread. start schedules a StepUpdateTask that calls processWindow on a Timer thread. Each pass
 * records the acceleration magnitude and keeps the still or moving state from its variance. On a
 * sharp drop it counts a step, picks a heading and an adaptive step length, moves the
 * LocationEngine position held by the LocationSink listener, and may emit a dead-reckoning fix.
 */
package location.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.location.BDLocation;
import com.baidu.location.indoor.mapversion.IndoorJni;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import location.sensor.indoor.SensorBridge;
import location.sensor.indoor.path.PathMath;

public class StepTracker {
    public boolean sensorsEnabled = true;
    public boolean indoorEnabled = false;
    public boolean gpsEnabled = false;
    /**
     * 1 means moving and 0 means still. SensorEventHandler and processWindow write it from
     * different threads.
     */
    public volatile int motionState = 1;
    public int motionFlags = 1;
    public float[] gravity = new float[3];
    public float[] lastAccel = new float[]{0.0f, 0.0f, 0.0f};
    public double[] orientation = new double[]{0.0d, 0.0d, 0.0d};
    /**
     * Length of the magnitudes ring; it must equal magnitudes.length, because the variance loop
     * reads the whole array.
     */
    public int magnitudeWindow = 31;
    public boolean started;
    public int accelSamples;
    public double[] magnitudes = new double[31];
    public int magIndex = 0;
    /**
     * Six-slot ring of recent magnitudes used for step detection; accelIndex is the slot that the
     * next sample goes into.
     */
    public double[] accelHistory = new double[6];
    public int accelIndex = 0;
    /**
     * Time of the last counted step in ms. Its start value of 0 lets the first candidate step pass
     * the interval check.
     */
    public long lastUpdateTime = 0;
    public int stepCount = 0;
    public int sampleCount = 0;
    /**
     * These start at 0 and 100 so that early samples move them. After each step, both restart at
     * that step's magnitude.
     */
    public double maxMagnitude = 0.0d;
    public double minMagnitude = 100.0d;
    /**
     * Bounds and gain for step length: adaptiveScale is clamped to [minScale, maxScale], and
     * minScale is also the fallback value.
     */
    public double minScale = 0.5d;
    public double adaptiveScale = minScale;
    public double maxScale = 0.85d;
    public double scaleFactor = 0.42d;
    public float headingOffset = 0.0f;
    /**
     * Must match headingSamples.length; SensorEventHandler wraps headingIndex at this value.
     */
    public int headingWindow = 20;
    public int headingIndex = 0;
    public double[] headingSamples = new double[20];
    public boolean hasMotion = false;
    public Timer updateTimer;
    public int orientSamples;
    /**
     * -1 until the first step. After that it holds the last step's heading in degrees, stored even
     * when no position update follows.
     */
    public double headingResult = -1.0d;
    /**
     * Set by detectSensors; it stays null if detection throws.
     */
    public String sensorMask = null;
    public Listener listener;
    public SensorManager sensorManager;
    public Sensor accelSensor;
    public Sensor gyroSensor;
    public int sensorDelay;
    public SensorEventListener sensorListener = new SensorEventHandler(this);
    /**
     * Smallest fall in magnitude, in m/s², from a recent sample down to the newest one that counts
     * as a step.
     */
    public double stepThreshold = 1.6d;
    /**
     * Minimum ms between two counted steps.
     */
    public int minStepInterval = 440;

    public StepTracker(Context context, Listener listener) {
        // Any exception while reaching the sensor service is swallowed and can leave sensorManager
        // or the sensors null. listener is still stored, and start skips null sensors.
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorDelay = 1;
            accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // gyroSensor holds the orientation sensor, which SensorEventHandler handles as type 3.
            gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (SensorBridge.isAvailable()) {
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            detectSensors();
        } catch (Exception re) {
        }
        this.listener = listener;
    }

    // Called periodically: tracks stillness from the acceleration variance and detects steps from magnitude peaks
    public static void processWindow(StepTracker tracker) {
        // Nothing happens until SensorEventHandler has seen 20 accelerometer samples, so the
        // gravity filter has settled and lastAccel holds real readings.
        if (tracker.accelSamples >= 20) {
            long sampleTime = System.currentTimeMillis();
            float[] acceleration = new float[3];
            // Copies let the rest of the pass work on one set of readings while the sensor thread
            // keeps writing.
            System.arraycopy(tracker.lastAccel, 0, acceleration, 0, 3);
            double[] orientation = new double[3];
            System.arraycopy(tracker.orientation, 0, orientation, 0, 3);
            double[] magnitudes = tracker.magnitudes;
            // Raw magnitude including gravity, about 9.8 at rest.
            double magnitude = Math.sqrt(
                    ((acceleration[0] * acceleration[0]) + (acceleration[1] * acceleration[1]))
                            + (acceleration[2] * acceleration[2]));
            magnitudes[tracker.magIndex] = magnitude;
            double[] history = tracker.accelHistory;
            int accelIndexes = tracker.accelIndex;
            // The newest sample goes in at accelIndex, which then advances, so the newest sample
            // sits at (accelIndex - 1 + 6) % 6.
            history[accelIndexes % 6] = magnitude;
            tracker.accelIndex = accelIndexes + 1;
            tracker.accelIndex %= 6;
            tracker.sampleCount += 1;
            // Because this is an else-if, a sample that raises the maximum is not checked against
            // the minimum.
            if (magnitude > tracker.maxMagnitude) {
                tracker.maxMagnitude = magnitude;
            } else if (magnitude < tracker.minMagnitude) {
                tracker.minMagnitude = magnitude;
            }
            tracker.magIndex += 1;
            // Every 31 samples, the whole magnitudes ring is summed up as a sample variance,
            // divided by n - 1.
            if (tracker.magIndex == tracker.magnitudeWindow) {
                tracker.magIndex = 0;
                double[] mags = tracker.magnitudes;
                int magsLen = mags.length;
                double avg = 0.0d;
                for (double mag : mags) {
                    avg += mag;
                }
                avg /= (double) magsLen;
                double tmp = 0.0d;
                for (double mag2 : mags) {
                    tmp += (mag2 - avg) * (mag2 - avg);
                }
                double avgDiff = tmp / ((double) (magsLen - 1));
                synchronized (tracker) {
                    // This can return a still tracker to moving once variance reaches 0.3, but it
                    // never turns a moving tracker still. Only SensorEventHandler sets the still
                    // state.
                    if (tracker.motionState != 0 || avgDiff >= 0.3d) {
                        tracker.motionFlags |= 1;
                        tracker.motionState = 1;
                    } else {
                        tracker.motionFlags |= 0;
                        tracker.motionState = 0;
                    }
                }
            }
            if (sampleTime - tracker.lastUpdateTime > ((long) tracker.minStepInterval)) {
                boolean stepDetected = false;
                // A step is a fall: one of the five previous samples exceeds the newest by more
                // than stepThreshold. With accelIndex 2, the newest sample is in slot 1 and the
                // loop reads slots 0, 5, 4, 3 and 2. The added 6s keep the index non-negative.
                for (int i = 1; i <= 5; i++) {
                    if (tracker.accelHistory[(((((tracker.accelIndex - 1) - i) + 6) + 6) % 6)] - tracker.accelHistory[(((tracker.accelIndex - 1) + 6) % 6)] > tracker.stepThreshold) {
                        stepDetected = true;
                        break;
                    }
                }
                if (stepDetected) {
                    tracker.stepCount += 1;
                    tracker.lastUpdateTime = sampleTime;
                    // By default the heading is the smoothed orientation yaw.
                    double heading = orientation[0];
                    boolean done = false;
                    // With indoor mode and the native bridge available, the heading comes from
                    // IndoorJni.pgo under SensorBridge.lock. A null, NaN or negative result falls
                    // back to the yaw. done is set once this path runs, even after that fallback.
                    if (tracker.sensorsEnabled && tracker.indoorEnabled && SensorBridge.isAvailable()) {
                        SensorBridge.lock.lock();
                        float[] info;
                        try {
                            info = IndoorJni.pgo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            info = null;
                        } finally {
                            SensorBridge.lock.unlock();
                        }
                        double tHeading = info != null ? info[0] : Double.NaN;
                        if (Double.isNaN(tHeading) || tHeading < 0.0d) {
                            tHeading = orientation[0];
                        }
                        heading = tHeading;
                        done = true;
                    }
                    // sampleCount counts ticks since the previous step. Outside 1..39, a pause of
                    // roughly 1.2 s or more, the length falls back to minScale. Otherwise it is
                    // 0.42 times the fourth root of the magnitude range, clamped: a range of 4
                    // gives 1.414 × 0.42 ≈ 0.59, and a range of 16 gives 0.84.
                    if (tracker.sampleCount >= 40 || tracker.sampleCount <= 0) {
                        tracker.adaptiveScale = tracker.minScale;
                    } else {
                        tracker.adaptiveScale = Math.sqrt(Math.sqrt(tracker.maxMagnitude - tracker.minMagnitude)) * tracker.scaleFactor;
                        if (tracker.adaptiveScale > tracker.maxScale) {
                            tracker.adaptiveScale = tracker.maxScale;
                        } else if (tracker.adaptiveScale < tracker.minScale) {
                            tracker.adaptiveScale = tracker.minScale;
                        }
                    }
                    // After the offset is added, one wrap maps values in [-360, 720] into [0,
                    // 360].
                    heading += (double) tracker.headingOffset;
                    if (heading > 360.0d) {
                        heading -= 360.0d;
                    }
                    if (heading < 0.0d) {
                        heading += 360.0d;
                    }
                    // The window statistics restart at the current sample, so the next step length
                    // reflects only the samples taken after this step.
                    tracker.sampleCount = 1;
                    tracker.maxMagnitude = magnitude;
                    tracker.minMagnitude = magnitude;
                    tracker.headingResult = heading;
                    // Without orientation motion and without the native heading, the step is
                    // counted but the position does not change.
                    if (!tracker.hasMotion && !done) {
                        return;
                    }
                    // listener must be a LocationSink, and the engine is updated while holding the
                    // sink's monitor.
                    LocationSink sink = (LocationSink) tracker.listener;
                    double stepLength = tracker.adaptiveScale;
                    synchronized (sink) {
                        LocationEngine engine = sink.engine;
                        engine.stepUpdated = true;
                        engine.walking = true;
                        engine.stepFactor = 0.4;
                        // Dead reckoning needs a starting fix: nothing moves until the engine's
                        // latitude or longitude exceeds 0.1.
                        if (engine.longitude > 0.1 || engine.latitude > 0.1) {
                            double[] position = null;
                            // Path matching is tried first when it is enabled and its data is
                            // ready. A null projection falls back to advancing from the current
                            // latitude and longitude by stepLength along heading.
                            boolean matched = engine.pathMatchEnabled && engine.pathDataReady
                                    && (position = PathMath.project(engine.buildingId, stepLength, heading)) != null;
                            if (!matched) {
                                position = LocationEngine.advancePosition(engine, engine.latitude, engine.longitude, stepLength, heading);
                            }
                            float headingValue = (float) heading;
                            // The heading is recorded even if the fix below is rejected.
                            engine.headings.add(Float.valueOf(headingValue));
                            engine.lastHeading = heading;
                            // Any exception while building the fix silently drops that step's
                            // output; the headings entry above remains.
                            try {
                                double refLatitude = engine.latitude;
                                double refLongitude = engine.longitude;
                                // The 10 km check measures from anchorLocation when one is set,
                                // and from the engine's current position otherwise.
                                if (engine.anchorLocation != null) {
                                    refLatitude = engine.anchorLocation.c;
                                    refLongitude = engine.anchorLocation.d_4;
                                }
                                // drop positions that are invalid or more than 10 km from the reference point
                                if (!(position[0] < 1.0) && !(position[1] < 1.0) && !(GeoMath.haversineDistance(position[0], position[1], refLatitude, refLongitude) > 10000.0)) {
                                    BDLocation location = new BDLocation();
                                    location.p(161);
                                    location.c = position[0];
                                    location.d_4 = position[1];
                                    location.s(15.0F);
                                    if (engine.bleMode) {
                                        location.s(8.0F);
                                    }
                                    location.m = headingValue;
                                    Date date = new Date();
                                    location.v(engine.timeFormat.format(date));
                                    // The engine position advances only for accepted positions, so
                                    // a rejected step leaves the next step starting from the same
                                    // place.
                                    engine.latitude = position[0];
                                    engine.longitude = position[1];
                                    if (engine.buildingId != null) {
                                        location.v = engine.buildingId;
                                    }
                                    if (engine.buildingName != null) {
                                        location.w = engine.buildingName;
                                    }
                                    if (engine.floor != null) {
                                        location.x = engine.floor;
                                    }
                                    location.z = engine.indoorState;
                                    // Source label: sourceOverride when it is set, otherwise "ble"
                                    // or "wf" depending on bleMode.
                                    location.B = engine.sourceOverride != null ? engine.sourceOverride : engine.bleMode ? "ble" : "wf";
                                    if (engine.deadReckoning) {
                                        location.y = true;
                                        engine.drCount++;
                                        // stepRecords is cleared once it holds more than 50
                                        // entries, so it never holds more than 51.
                                        if (engine.stepRecords.size() > 50) {
                                            engine.stepRecords.clear();
                                        }
                                        engine.stepRecords.add(engine.new StepRecord(engine.stepTracker.getStepCount(), stepLength, heading));
                                        // Only every third step by step count is emitted, and only
                                        // while drCount is below 60. For example, counts 3, 6 and
                                        // 9 report.
                                        if (engine.drCount < 60 && engine.stepTracker.getStepCount() % 3 == 0) {
                                            engine.drReportCount++;
                                            location.B = "dr";
                                            // The copy, labelled "dr2", is what gets passed on.
                                            // The original is relabelled "dr" but is not reported
                                            // here.
                                            BDLocation drLocation = new BDLocation(location);
                                            drLocation.B = "dr2";
                                            // The copy goes through the smoother when it is
                                            // running and the engine has more than two fixes, and
                                            // straight to engine.report otherwise.
                                            if (engine.smoother != null && engine.smoother.running && engine.fixCount > 2L) {
                                                engine.smoother.updateLocation(drLocation);
                                            } else {
                                                engine.report(drLocation);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeat calls do nothing once started is true, and started is set only when an accelerometer
     * exists. The fixed-delay Timer runs on a non-daemon thread, first after 500 ms and then every
     * 30 ms.
     */
    public void start() {
        if (!started) {
            if (accelSensor != null) {
                try {
                    sensorManager.registerListener(sensorListener, accelSensor, sensorDelay);
                } catch (Exception re) {
                    // A failed registration only turns off SensorBridge recording and the native
                    // heading, since both check sensorsEnabled. The timer still starts, but
                    // processWindow does nothing while accelSamples stays below 20.
                    sensorsEnabled = false;
                }

                updateTimer = new Timer("UpdateData", false);
                updateTimer.schedule(new StepUpdateTask(this), 500, 30);
                started = true;
            }
            if (gyroSensor != null) {
                try {
                    sensorManager.registerListener(sensorListener, gyroSensor, sensorDelay);
                } catch (Exception re) {

                    sensorsEnabled = false;
                }
            }
        }
    }

    /**
     * Returns 1 (moving) until 20 accelerometer samples have arrived. It shares the tracker
     * monitor with processWindow's motion update.
     */
    public synchronized int getMotionState() {
        return accelSamples < 20 ? 1 : this.motionFlags;
    }

    /**
     * Returns -1 until 20 accelerometer samples have arrived. processWindow only gets past that
     * gate, so the step records see real counts.
     */
    public synchronized int getStepCount() {
        return accelSamples < 20 ? -1 : stepCount;
    }

    // Builds a string of '0'/'1' flags telling which of the listed sensor types the device has
    public final void detectSensors() {
        try {
            HashMap<Integer, Integer> typesMap = new HashMap<Integer, Integer>();
            typesMap.put(1, 0); //TYPE_ACCELEROMETER
            typesMap.put(10, 1); //TYPE_LINEAR_ACCELERATION
            typesMap.put(9, 2); //TYPE_GRAVITY
            typesMap.put(4, 3); //TYPE_GYROSCOPE
            typesMap.put(2, 4); //TYPE_MAGNETIC_FIELD
            typesMap.put(11, 5); //TYPE_ROTATION_VECTOR
            typesMap.put(6, 6); //TYPE_PRESSURE
            typesMap.put(14, 7); //TYPE_MAGNETIC_FIELD_UNCALIBRATED
            typesMap.put(16, 8); //TYPE_GYROSCOPE_UNCALIBRATED
            int typeMask = typesMap.size();
            // Each listed type maps to one slot of a 9-character string. A device with only an
            // accelerometer and a gyroscope gives "100100000". getSensorList(-1) asks for every
            // sensor. An exception leaves sensorMask unchanged.
            char[] sensorsAvailable = new char[typeMask];
            for (int i = 0; i < typeMask; i++) {
                sensorsAvailable[i] = '0';
            }
            for (Sensor sensor : sensorManager.getSensorList(-1)) {
                if (typesMap.get(sensor.getType()) != null) {
                    Integer value = typesMap.get(sensor.getType());
                    if (value.intValue() < typeMask) {
                        sensorsAvailable[value.intValue()] = '1';
                    }
                }
            }
            sensorMask = new String(sensorsAvailable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * processWindow casts the listener to LocationSink, so any other implementation makes that
     * cast throw.
     */
    public interface Listener {
    }
}
